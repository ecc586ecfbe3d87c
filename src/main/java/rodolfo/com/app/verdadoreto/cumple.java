package rodolfo.com.app.verdadoreto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * En esta pantalla se muestra el nombre del perdedor de la ruleta
 * Se puede optar por ver un camino de verdad o reto
 */

public class cumple extends AppCompatActivity {

    //objetos para compartir a redes sociales
    ShareDialog shareDialog;

    private MediaPlayer  sound_truth, sound_dare, sound_lose; // agregadas para sonidos

    //Declaracion de objetos que se usaran en la clase
    private TextView nombre_perdedor;
    private TextView castigo_perdedor;
    private Button verdad, reto;
    private ImageButton general_shared, ShareFB;

    private List<String> nombre = new ArrayList<>(10);
    private List<String> verdades= new ArrayList<>();
    private List<String> retos= new ArrayList<>();

    private CallbackManager callbackManager;

    private TextView Verdad_reto;
    private LinearLayout compartir;

    private int perdedor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_cumple);

        //funcion que realiza la instancia o casteo de cada objeto declarado en el layout
        casting();

        //funcion para recuperar los datos desde el SharePreferences
        recuperaDatos();

        // sound_lose is created in casting(), so that call must come before this one.
        sound_lose.start();

        //se setea el nombre del jugador perdedor el vector que contiene los nombres
        nombre_perdedor.setText(nombre.get(perdedor-1));
        //se agrega evento click para compartir en facebook
        ShareFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLinkContent contenido= new ShareLinkContent.Builder()
                        .setQuote(Verdad_reto.getText().toString()+"\n"+castigo_perdedor.getText().toString())
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.verdadoreto"))
                        .build();
                //muestra el dialogo de compartir en facebook
                if(ShareDialog.canShow(ShareLinkContent.class)){
                    shareDialog.show(contenido);
                }
            }
        });

        //EVENTO PARA COMPARTIR POR OTRAS VIAS
        general_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_share= new Intent(Intent.ACTION_SEND);
                intent_share.setType("text/plain");
                String texto=(Verdad_reto.getText().toString()+"\n"+castigo_perdedor.getText().toString()+"\n\n"+Uri.parse("https://play.google.com/store/apps/details?id=com.example.verdadoreto"));

                intent_share.putExtra(Intent.EXTRA_TEXT,texto);
                // The chooser lets the user pick any app that accepts plain text. The text holds
                // the label, the punishment and the store link.
                startActivity(Intent.createChooser(intent_share, "¿En donde deseas compartirlo?"));

            }
        });

    }

    private void casting() {

        //castea los objetos del layout
        nombre_perdedor=findViewById(R.id.txt_nombre_perdedor);
        castigo_perdedor=findViewById(R.id.txt_castigo);
        verdad= findViewById(R.id.btn_verdad_c);
        reto=findViewById(R.id.btn_reto_c);
        compartir=findViewById(R.id.lay_redes);
        Verdad_reto=findViewById(R.id.vr);
       general_shared=findViewById(R.id.Share);
       ShareFB=findViewById(R.id.facebook);
        callbackManager = CallbackManager.Factory.create();
        shareDialog= new ShareDialog(this);

        //Sonidos de verdad y reto
        sound_truth=MediaPlayer.create(this,R.raw.verdad);
        sound_dare=MediaPlayer.create(this,R.raw.reto);
        sound_lose=MediaPlayer.create(this,R.raw.end_rulette);

        sound_truth.setVolume(0.5f,0.5f);
        sound_dare.setVolume(0.5f,0.5f);
    }

    private void recuperaDatos() {

        //Variable para recuperar el perdedor (asi se muestra en la siguiente vista del juego)
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // NUMERO_PERDEDOR is written by Ruleta in onAnimationEnd just before this screen is
        // started.
        perdedor=sharedPreferences.getInt("NUMERO_PERDEDOR",0);

        Gson gson=new Gson();
        String nombres_jugadores= sharedPreferences.getString("JUGADORES_NOMBRE","");
        String lista_verdades= sharedPreferences.getString("LISTA_VERDADES","");
        String lista_retos= sharedPreferences.getString("LISTA_RETOS","");
        Type type= new TypeToken<List<String>>(){}.getType();

        //Si alguna de estas listas esta vacia es porque nunca se cargaron las listas de las verdades y retos
        if(lista_verdades.equals("")){
            verdades.addAll(Arrays.asList(getResources().getStringArray(R.array.array_verdades)));
        }else{
            verdades= gson.fromJson(lista_verdades,type);
        }
        if(lista_retos.equals("")){
            retos.addAll(Arrays.asList(getResources().getStringArray(R.array.array_retos)));
        }else{
            retos= gson.fromJson(lista_retos, type);
        }

        //en esta ultima parte se convierte el json de los nombres
        nombre=gson.fromJson(nombres_jugadores,type);
    }

    public void select_verdad(View view) {

        //Evento para cuando se selecciona la opcion de verdad. se elige una verdad al azar dentro del rango
        //de la lista de verdades
        int tamanio_verdades=verdades.size();
        int min=0; //valor minimo para el randum
        // Math.random() is below 1, so r is always in 0..size-1. For example, with 20 truths a
        // value of 0.999 gives index 19.
        int r=(int)((Math.random()*tamanio_verdades)+min);
        castigo_perdedor.setText(verdades.get(r));

        //Ocultamiento de botones y texto verdadoreto
        verdad.setVisibility(View.INVISIBLE);
        reto.setVisibility(View.INVISIBLE);
        compartir.setVisibility(View.VISIBLE);
        Verdad_reto.setText("Verdad");
        sound_truth.start();

    }

    public void select_reto(View view) {
        //Proceso igual al de "select_verdad" solo se cambia el tamaño de las verdades
        // A los Retos.
        int tamanio_retos=retos.size();
        int min=0; //valor minimo para el randum
        int r=(int)((Math.random()*tamanio_retos)+min);
        castigo_perdedor.setText(retos.get(r));

        verdad.setVisibility(View.INVISIBLE);
        reto.setVisibility(View.INVISIBLE);
        compartir.setVisibility(View.VISIBLE);
        Verdad_reto.setText("Reto");
        sound_dare.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three players are created in casting() and are released together when the screen is
        // destroyed.
        sound_dare.release();
        sound_truth.release();
        sound_lose.release();
    }
}
