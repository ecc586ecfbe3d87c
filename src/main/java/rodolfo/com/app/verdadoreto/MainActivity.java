package rodolfo.com.app.verdadoreto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Vista principal de la App, desde donde inicia todos los procesos.
 *
 */

public class MainActivity extends AppCompatActivity {

    // Declaracion de objetos que se usaran en la clase.
    ImageButton btnInformacion;
    Button btnJugar, btnVerdades, btnRetos;

    //Banner de anuncios
    private AdView mAdView;

    /**
     * Es llamada cuando la ventana principal es creada.
     *
     * @param savedInstanceState si la actividad ya se inicio previamente y el estado de la instancia ha sido guardad se contiene ese estado
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Inicializacion de gAds SDK con la llave de App de publicidad
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        //Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Funciones e instancias de objetos.
        casting();
        //Funcion Onclick par cada objeto
        click();
    }

    //Transicion de una Activity a otra
    private void salto(Class clase) {
        // Each jump puts the target screen on top of this one without finishing it, so Back always
        // returns to this main menu.
        Intent i = new Intent(this, clase);
        startActivity(i);
    }

    //Funcion que reliza la instancia o casteo de cada objeto declarado en el layout
    private void casting() {
        // The fields filled in here are used by the listeners set in click(), so casting() has to
        // run first or those calls throw a NullPointerException.
        btnInformacion = findViewById(R.id.btn_informcion);
        btnJugar = findViewById(R.id.btn_jugar);
        btnVerdades = findViewById(R.id.btn_verdades);
        btnRetos = findViewById(R.id.btn_retos);

    }

    //Funcion que agrega el evento onclick a los objetos
    private void click() {

        //Salto de activity que muestra los creditos
        btnInformacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salto(Creditos.class);
            }
        });

        //Salto de activity que muestra  lista de verdades predefinidas
        btnVerdades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salto(verdades.class);
            }
        });

        //Salto de activity que muestra  lista de retos predefinidos
        btnRetos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salto(retos.class);
            }
        });

        //Salto de activity donde agregan los jugadores y da inicio al juego.
        btnJugar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // This is the only way into a match: jugadores saves the names and count that
               // Ruleta and cumple read back from SharedPreferences.
               salto(jugadores.class);
            }
        });
    }

}
