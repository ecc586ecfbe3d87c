package rodolfo.com.app.verdadoreto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

/**
 * En esta pantalla se realiza todo el proceso cuando se encuentra girando la ruleta (Animación)
 * Está configurada para girar entre un rango de cantidad de jugadores especificada entre 2 y 10
 * el numero de jugadores es recuperado desde SharedPreferences
 * tambien desde esta clase se guarda la persona perdedora que se envia desde la ruleta a la siguiente clase
 * se incluyen los sonidos, y sus eventos cuando inicia y cuando finaliza la animación.
 */
public class Ruleta extends AppCompatActivity implements Animation.AnimationListener {

    // Declaración de objetos e instancia a usar en la clase

    private SharedPreferences sharedPreferences;

    Button b_start;
    private ImageView selected;
    private ImageView imageRoulette;
    private boolean blnButtonRotation=true;

    private MediaPlayer giro;
    private InterstitialAd mInterstitialAd;

    private int intNumber = 6;//valor inicial antes de leer el numero de jugadores
    private int counter=0;
    private long lngDegrees = 0;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Se define que la pantalla total
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Quita el titulo de la ventana
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruleta);

        //Inicializacion de gAds SDK con la llave de App de publicidad
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        //Intersticial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Castea objetos creados en activity_ruleta
        b_start = findViewById(R.id.buttonStart);

        //Audio que se reproduce cuando esta girando la ruleta.
        giro= MediaPlayer.create(this,R.raw.spin);
        giro.setVolume(0.5f,0.5f);

        selected = findViewById(R.id.imageSelected);
        imageRoulette = findViewById(R.id.rouletteImage);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The player count is written by jugadores in its onPause, which limits it to at most 10
        // players. If the key was never saved, the wheel falls back to 2 sectors.
        intNumber = sharedPreferences.getInt("JUGADORES_NUMERO", 2);

        //Circulo o Ruleta para el numero de jugadores que se designo antes a la siguiente, maximo 10, mínimo 2 jugadores;
        setImageRoulette(intNumber);
    }

    //Eventos cuando incia la animación
    @Override
    public void onAnimationStart(Animation anim) {
        blnButtonRotation=false;
        b_start.setVisibility(View.INVISIBLE);
    }
    //Eventos cuando finaliza  la animación
    @Override
    public void onAnimationEnd(Animation anim) {
        // Sector de la ruleta (1..intNumber) donde se detuvo el giro
        double doubleAns = Math.floor(lngDegrees/(360.0/intNumber));
        // Sectors are counted backwards from the rotation, which gives a result in 1..intNumber.
        // In the example, 4 - 1 = 3. cumple treats this value as a 1-based index into the player
        // names.
        int intAns = (int)(intNumber - doubleAns);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

        editor.putInt("NUMERO_PERDEDOR",intAns);
        editor.apply();
        	startActivity(new Intent(Ruleta.this,cumple.class));
        blnButtonRotation=true;
        b_start.setVisibility(View.VISIBLE);
    }

    // Funcion que se realiza cuando el boton toca el boton
    public void onClickButtonRotation(View v) {
        // This flag is cleared when the animation starts and set again when it ends, so a tap
        // during a spin is ignored.
        if(blnButtonRotation){
            //Random para la vuelta de la ruleta
            Random randomGen = new Random();
            // The spin is ten full turns plus a random 0..359 degrees, so 3600 to 3959. The
            // duration below reuses this number in milliseconds, so a spin lasts about 3.6 to 4
            // seconds.
            int intDegree = randomGen.nextInt(360)+360*10;
            RotateAnimation rotate = new RotateAnimation(
                    lngDegrees,
                    lngDegrees+intDegree,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            // Only the resting angle is kept. Because of setFillAfter, the next spin starts from
            // where the wheel stopped, and the sector arithmetic stays in range.
            lngDegrees = (lngDegrees+intDegree)%360;

            // the time in milisec
            rotate.setDuration(intDegree);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new DecelerateInterpolator());

            rotate.setAnimationListener(this);

            imageRoulette.setAnimation(rotate);
            imageRoulette.startAnimation(rotate);
            counter++;
            //CUANDO EL CONTADOR ES MAYOR a 9 Y EL ANUNCIO ESTA CARGADO SE MUESTRA EL INTERSTICIAL
            if(counter>9 && mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
                counter=0;
            }


            //Inicio del sonido
            giro.start();
        }
    }

    //Funcion para cargar la imagen correcta a colocar como fondo en el circulo
    private void setImageRoulette(int intNumber) {
        switch (intNumber){
            // A count of 1 uses the two-sector image. Counts outside 1..10 leave the layout's
            // default image.
            case 1 :
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r2));
                break;
            case 2:
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r2));
                break;
            case 3:
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r3));
                break;
            case 4:
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r4));
                break;
            case 5:
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r5));
                break;
            case 6:
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r6));
                break;
            case 7:
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r7));
                break;
            case 8:
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r8));
                break;
            case 9:
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r9));
                break;
            case 10:
                this.imageRoulette.setImageDrawable(getResources().getDrawable(R.drawable.r10));
                break;

        }
    }
    //Eventos de onDestroy de la Activity
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // The spin sound is released only here, so no spin may start after onDestroy.
        giro.release();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
