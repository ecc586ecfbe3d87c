/*
 * Runs one round of the game under Robolectric by starting the player list, the roulette and the
 * punishment screen one at a time, with the default SharedPreferences carrying data from one
 * screen to the next. Each test seeds the keys an earlier screen would have saved, such as
 * JUGADORES_NUMERO, JUGADORES_NOMBRE, NUMERO_PERDEDOR or LISTA_RETOS, and then checks what the
 * screen shows, starts or saves. The static helpers pulsa and eliminar click buttons by their
 * label and answer the delete dialog, and ListasTest calls them too. Every helper idles the main
 * looper after clicking, so posted work runs before any assertion.
 */
package rodolfo.com.app.verdadoreto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Una ronda del juego: jugadores -> Ruleta -> cumple, unidas por las preferencias que guarda cada pantalla.
 */
@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

    /**
     * The store link that the share text must end with. elCastigoSeComparte compares it character
     * for character in both share paths.
     */
    static final String TIENDA = "https://play.google.com/store/apps/details?id=com.example.verdadoreto";

    /**
     * Tests read these preferences to see what a screen saved and write to them to seed what the
     * next screen reads.
     */
    SharedPreferences preferencias;

    @Before
    public void sonidos() {
        // Robolectric no decodifica audio: se le da la duracion como lo haria un dispositivo
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The preferences come from the Robolectric application, so they are the same store the
        // activities use. Robolectric clears them between tests, so each test starts empty unless
        // it seeds values.
        preferencias = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Pulsa el boton del layout que lleva ese texto (los que llaman a su metodo con android:onClick). */
    static void pulsa(Activity pantalla, String texto) {
        ArrayList<View> botones = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the label, ignoring case. If
        // several views match, the first one in traversal order is clicked, and if none match,
        // get(0) throws.
        pantalla.getWindow().getDecorView().findViewsWithText(botones, texto, View.FIND_VIEWS_WITH_TEXT);
        botones.get(0).performClick();
        // Without this idle, toasts, dialogs and finish() that the click posted would not have run
        // yet when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Mantiene pulsado el elemento y responde el dialogo de eliminar; devuelve su mensaje. */
    static String eliminar(ListView lista, int posicion, int boton) {
        // The listener is called directly with a null view and an id equal to the position, so the
        // long-press code must work from the position alone.
        lista.getOnItemLongClickListener().onItemLongClick(lista, null, posicion, posicion);
        // The cast fails unless the screen showed a support-library AlertDialog.
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.message is the standard message TextView of an AlertDialog.
        String mensaje = ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString();
        dialogo.getButton(boton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message is returned even when the caller cancels, so the wording can be checked on
        // either answer.
        return mensaje;
    }

    /**
     * An empty name sends the click down the rejection path.
     */
    static void agregaJugador(jugadores pantalla, String nombre) {
        ((EditText) pantalla.findViewById(R.id.agrega_player)).setText(nombre);
        pulsa(pantalla, "Agregar");
    }

    @Test
    public void jugadoresSeAgreganEliminanYPasanALaRuleta() {
        // The controller is kept so the test can call pause() later, which is when the list is
        // saved.
        ActivityController<jugadores> control = Robolectric.buildActivity(jugadores.class).setup();
        jugadores pantalla = control.get();
        EditText campo = pantalla.findViewById(R.id.agrega_player);
        // The hint names the next player to add, so with no players it shows jugador_1.
        assertEquals(pantalla.getString(R.string.jugador_1), campo.getHint().toString());

        for (String nombre : Arrays.asList("Ana", "Beto", "Carla")) {
            agregaJugador(pantalla, nombre);
        }
        ListView lista = pantalla.findViewById(R.id.lista_jugadores);
        assertEquals(3, lista.getAdapter().getCount());
        assertEquals("", campo.getText().toString());
        // After three players the field is cleared and the hint moves on to jugador_4.
        assertEquals(pantalla.getString(R.string.jugador_4), campo.getHint().toString());

        // Position 1 holds Beto, and the dialog numbers players from 1, so it asks about player 2.
        assertEquals("¿Deseas eliminar al jugador 2?", eliminar(lista, 1, AlertDialog.BUTTON_POSITIVE));
        assertEquals(2, lista.getAdapter().getCount());
        // With two players left, the hint goes back to jugador_3.
        assertEquals(pantalla.getString(R.string.jugador_3), campo.getHint().toString());

        pulsa(pantalla, "Jugar");
        assertEquals(Ruleta.class.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pantalla.isFinishing());

        control.pause();
        // The names are saved as a JSON array in list order, without the deleted Beto, and they
        // are only checked after pause.
        assertEquals("[\"Ana\",\"Carla\"]", preferencias.getString("JUGADORES_NOMBRE", ""));
        assertEquals(2, preferencias.getInt("JUGADORES_NUMERO", 0));
    }

    @Test
    public void jugadoresRechazaVacioOnceavoYMenosDeDos() {
        jugadores pantalla = Robolectric.buildActivity(jugadores.class).setup().get();
        ListView lista = pantalla.findViewById(R.id.lista_jugadores);

        agregaJugador(pantalla, "");
        assertEquals("Debes introducir un Jugador", ShadowToast.getTextOfLatestToast());
        // The rejection uses a long toast.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(0, lista.getAdapter().getCount());

        agregaJugador(pantalla, "Ana");
        pulsa(pantalla, "Jugar");
        // With one player, Jugar is refused: no activity starts and the screen stays open.
        assertEquals("Necesitas mas jugadores para iniciar.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pantalla).getNextStartedActivity());
        assertFalse(pantalla.isFinishing());

        // This adds ten names after Ana, making eleven in all. The eleventh is refused, the list
        // stays at ten and the hint stops at jugador_11.
        for (int i = 2; i <= 11; i++) {
            agregaJugador(pantalla, "Jugador " + i);
        }
        assertEquals("Alcanzaste el numero maximo de jugadores", ShadowToast.getTextOfLatestToast());
        assertEquals(10, lista.getAdapter().getCount());
        assertEquals(pantalla.getString(R.string.jugador_11),
                ((EditText) pantalla.findViewById(R.id.agrega_player)).getHint().toString());
    }

    @Test
    public void laRuletaGiraYGuardaAlPerdedor() {
        // commit() writes synchronously, so the count is in place before the Ruleta reads it on
        // creation.
        preferencias.edit().putInt("JUGADORES_NUMERO", 3).commit();
        Ruleta ruleta = Robolectric.buildActivity(Ruleta.class).setup().get();
        // The roulette image follows the player count: 3 players gives r3.
        assertEquals(R.drawable.r3, shadowOf(((ImageView) ruleta.findViewById(R.id.rouletteImage))
                .getDrawable()).getCreatedFromResId());

        ruleta.findViewById(R.id.buttonStart).performClick();
        // Right after the click nothing has started, because the spin finishes on delayed
        // main-thread work.
        assertNull(shadowOf(ruleta).getNextStartedActivity());
        // idleFor moves the paused looper clock ahead 5 seconds, which runs the delayed end of the
        // spin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        int perdedor = preferencias.getInt("NUMERO_PERDEDOR", 0);
        // The loser is numbered from 1, within 1 to the player count.
        assertTrue("perdedor " + perdedor, perdedor >= 1 && perdedor <= 3);
        assertEquals(cumple.class.getName(), shadowOf(ruleta).getNextStartedActivity().getComponent().getClassName());
    }

    /** Abre cumple con dos jugadores, perdio el segundo. */
    cumple perdioBeto() {
        // Names use the JSON array format that jugadores saves. Loser 2, counted from 1, is Beto.
        preferencias.edit().putString("JUGADORES_NOMBRE", "[\"Ana\",\"Beto\"]").putInt("NUMERO_PERDEDOR", 2).commit();
        return Robolectric.buildActivity(cumple.class).setup().get();
    }

    @Test
    public void elPerdedorRecibeVerdadOReto() {
        // Only the retos list is seeded, so the verdad button falls back to the resource array.
        preferencias.edit().putString("LISTA_RETOS", "[\"Reto guardado\"]").commit();
        cumple pantalla = perdioBeto();
        assertEquals("Beto", ((TextView) pantalla.findViewById(R.id.txt_nombre_perdedor)).getText().toString());
        TextView castigo = pantalla.findViewById(R.id.txt_castigo);

        // Sin lista guardada se sortea entre todas las verdades del arreglo
        List<String> arreglo = Arrays.asList(pantalla.getResources().getStringArray(R.array.array_verdades));
        Set<String> sorteadas = new HashSet<>();
        // performClick still works after the buttons become invisible, so the loop can draw 60
        // times. Seeing more than one distinct text shows the draw is random, which needs an array
        // with at least two items.
        for (int i = 0; i < 60; i++) {
            pantalla.findViewById(R.id.btn_verdad_c).performClick();
            assertTrue(arreglo.contains(castigo.getText().toString()));
            sorteadas.add(castigo.getText().toString());
        }
        assertTrue(sorteadas.size() > 1);
        assertEquals("Verdad", ((TextView) pantalla.findViewById(R.id.vr)).getText().toString());
        // Once a choice is made, both choice buttons are hidden and the share layout is shown.
        assertEquals(View.INVISIBLE, pantalla.findViewById(R.id.btn_verdad_c).getVisibility());
        assertEquals(View.INVISIBLE, pantalla.findViewById(R.id.btn_reto_c).getVisibility());
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.lay_redes).getVisibility());

        pantalla.findViewById(R.id.btn_reto_c).performClick();
        assertEquals("Reto", ((TextView) pantalla.findViewById(R.id.vr)).getText().toString());
        // With the saved one-item list, the reto drawn is always that item.
        assertEquals("Reto guardado", castigo.getText().toString());
    }

    @Test
    public void elCastigoSeComparte() {
        cumple pantalla = perdioBeto();
        pantalla.findViewById(R.id.btn_reto_c).performClick();
        // The shared text is the heading "Reto", a newline, then the punishment.
        String texto = "Reto\n" + ((TextView) pantalla.findViewById(R.id.txt_castigo)).getText();

        pantalla.findViewById(R.id.Share).performClick();
        Intent selector = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        // The plain share separates the text from the store link with a blank line.
        assertEquals(texto + "\n\n" + TIENDA, envio.getStringExtra(Intent.EXTRA_TEXT));

        pantalla.findViewById(R.id.facebook).performClick();
        // The ShareDialog stub logs quote + "\n" + link, so this path shows one newline. get(0) is
        // the first log under that tag.
        assertEquals(texto + "\n" + TIENDA, ShadowLog.getLogsForTag("ShareDialog").get(0).msg);
    }
}
