/*
 * Checks that the activity Android launches from the manifest is MainActivity, that each menu
 * button starts its screen, and that the Creditos download button opens a store page.
 */
package rodolfo.com.app.verdadoreto;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * La app inicia donde Android la inicia (el launcher del manifest) y el menu abre cada pantalla.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void elMenuAbreCadaPantalla() {
        Application app = RuntimeEnvironment.getApplication();
        // This intent is resolved from the activity the manifest marks as MAIN/LAUNCHER.
        Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, inicio).setup().get();
        // The ad banner must be in the layout.
        assertNotNull(main.findViewById(R.id.adView));

        int[] botones = {R.id.btn_informcion, R.id.btn_verdades, R.id.btn_retos, R.id.btn_jugar};
        Class<?>[] pantallas = {Creditos.class, verdades.class, retos.class, jugadores.class};
        // Buttons and screens are paired by index. getNextStartedActivity consumes one intent per
        // click, so each check sees only that click's start.
        for (int i = 0; i < botones.length; i++) {
            main.findViewById(botones[i]).performClick();
            assertEquals(pantallas[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void creditosAbreLaTienda() {
        Creditos creditos = Robolectric.buildActivity(Creditos.class).setup().get();
        creditos.findViewById(R.id.descargar).performClick();

        Intent tienda = shadowOf(creditos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        // The exact store Uri is compared, query string included.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.adivinapalabra&hl=es"), tienda.getData());
    }
}
