/*
 * Shows the credits screen and wires its download button so that a tap opens another app's store
 * page in whatever app the system chooses to view the link.
 */
package rodolfo.com.app.verdadoreto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Clase descripción a mostrar Mini juego Lista de palabras
 */
public class Creditos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditos);

        //Evento Descargar juego palabras
        Button descarga= findViewById(R.id.descargar);
        // Inside onClick the local Intent reuses the name descarga, which hides the Button
        // variable only within that method.
        descarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.example.adivinapalabra&hl=es");
                Intent descarga=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(descarga);
            }
        });

    }

}
