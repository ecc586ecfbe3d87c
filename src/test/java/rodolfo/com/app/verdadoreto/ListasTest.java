/*
 * Tests the verdades and retos list screens with one shared routine, run once per screen with its
 * view ids, resource array, toast texts and preference key. The routine checks that the preloaded
 * array is shown, that an empty add is refused, that a new item is added with a toast and a sound,
 * and that a delete is first cancelled and then confirmed. It then checks that the list survives a
 * restart through preferences, that cumple draws from the saved list, and that removing the key
 * brings the array back. Clicks and the delete dialog go through JuegoTest's helpers.
 */
package rodolfo.com.app.verdadoreto;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Las listas de verdades y retos: precarga, agregar, eliminar, se guardan y alimentan el juego.
 */
@RunWith(RobolectricTestRunner.class)
public class ListasTest {

    @Before
    public void sonidos() {
        // Adding an item plays a sound whose state is asserted, so the media player needs a
        // duration here too.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void listaDeVerdades() {
        recorreLista(verdades.class, R.id.lista_verdades, R.id.edit_verdades, R.array.array_verdades,
                "Debes introducir una Verdad", "Nueva verdad agregada", "¿Deseas eliminar esta Verdad?", R.id.btn_verdad_c, "LISTA_VERDADES");
    }

    @Test
    public void listaDeRetos() {
        recorreLista(retos.class, R.id.lista_retos, R.id.edit_retos, R.array.array_retos,
                "Debes introducir un Reto", "Nuevo reto agregado", "¿Deseas eliminar este Reto?", R.id.btn_reto_c, "LISTA_RETOS");
    }

    /**
     * Items are read through the adapter and cast to String, so the adapter must hold plain
     * strings.
     */
    static List<String> elementos(ListView lista) {
        List<String> elementos = new ArrayList<>();
        ListAdapter adaptador = lista.getAdapter();
        for (int i = 0; i < adaptador.getCount(); i++) {
            elementos.add((String) adaptador.getItem(i));
        }
        return elementos;
    }

    /**
     * botonCumple is the cumple button that draws from this list, and clave is the preference key
     * the list is saved under.
     */
    void recorreLista(Class<? extends Activity> clase, int idLista, int idCampo, int idArreglo,
                      String rechazo, String exito, String pregunta, int botonCumple, String clave) {
        ActivityController<? extends Activity> control = Robolectric.buildActivity(clase).setup();
        Activity pantalla = control.get();
        ListView lista = pantalla.findViewById(idLista);
        EditText campo = pantalla.findViewById(idCampo);
        // This is a mutable copy, updated alongside each add and delete so it always holds what
        // the list should show.
        List<String> esperada = new ArrayList<>(Arrays.asList(pantalla.getResources().getStringArray(idArreglo)));
        assertEquals(esperada, elementos(lista));

        // The field is still empty here, so the press is refused.
        JuegoTest.pulsa(pantalla, "Agregar");
        assertEquals(rechazo, ShadowToast.getTextOfLatestToast());
        assertEquals(esperada, elementos(lista));

        campo.setText("Castigo nuevo");
        JuegoTest.pulsa(pantalla, "Agregar");
        esperada.add("Castigo nuevo");
        assertEquals(esperada, elementos(lista));
        assertEquals("", campo.getText().toString());
        assertEquals(exito, ShadowToast.getTextOfLatestToast());
        // The private field nuevo is read by reflection to check that its sound was started.
        assertEquals(ShadowMediaPlayer.State.STARTED,
                shadowOf((MediaPlayer) ReflectionHelpers.getField(pantalla, "nuevo")).getState());

        // Cancelling leaves the list unchanged.
        assertEquals(pregunta, JuegoTest.eliminar(lista, 0, AlertDialog.BUTTON_NEGATIVE));
        assertEquals(esperada, elementos(lista));
        JuegoTest.eliminar(lista, 0, AlertDialog.BUTTON_POSITIVE);
        // The removed text is kept to check that cumple never draws it.
        String eliminada = esperada.remove(0);
        assertEquals(esperada, elementos(lista));

        // Al salir se guarda; al volver se muestra lo guardado y no el arreglo otra vez
        control.pause().stop().destroy();
        Activity otraVez = Robolectric.buildActivity(clase).setup().get();
        assertEquals(esperada, elementos(otraVez.findViewById(idLista)));

        // Lo agregado es lo que cumple puede sortear
        SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Loser 1 is Ana. The names and loser are seeded only so that cumple can open.
        preferencias.edit().putString("JUGADORES_NOMBRE", "[\"Ana\",\"Beto\"]").putInt("NUMERO_PERDEDOR", 1).commit();
        cumple juego = Robolectric.buildActivity(cumple.class).setup().get();
        Set<String> sorteados = new HashSet<>();
        // There are 100 draws, and the new item must appear among them while the deleted one never
        // does.
        for (int i = 0; i < 100; i++) {
            juego.findViewById(botonCumple).performClick();
            sorteados.add(((TextView) juego.findViewById(R.id.txt_castigo)).getText().toString());
        }
        assertTrue(sorteados.contains("Castigo nuevo"));
        assertFalse(sorteados.contains(eliminada));

        // Si la lista no llegó a guardarse (la app se cerró antes), se vuelven a mostrar los precargados
        preferencias.edit().remove(clave).commit();
        Activity sinLista = Robolectric.buildActivity(clase).setup().get();
        assertEquals(Arrays.asList(sinLista.getResources().getStringArray(idArreglo)), elementos(sinLista.findViewById(idLista)));
    }
}
