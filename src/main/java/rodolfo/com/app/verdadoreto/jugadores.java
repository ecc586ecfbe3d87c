/*
 * Collects the players' names in a list that an ArrayAdapter shows in the ListView, with
 * numero_jugadores kept equal to the list size. Names are added from the EditText up to ten, and a
 * long press removes one after the user confirms. The EditText hint always names the next free
 * slot. onPause saves the names as JSON and the count to the default SharedPreferences under
 * JUGADORES_NOMBRE and JUGADORES_NUMERO, which Ruleta and cumple read. The play button needs at
 * least two players.
 */
package rodolfo.com.app.verdadoreto;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jeevandeshmukh.glidetoastlib.GlideToast;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Vista donde se realiza el pedido de hasta 10 nombres de los jugadores (minimo 2 Maximo 10)
 *
 */

public class jugadores extends AppCompatActivity {


    private EditText et1;
    private ListView lv1;
    private ArrayAdapter<String> adaptador1;

    /**
     * The initializer's list is replaced in onCreate before the adapter is built, so the adapter
     * and every later add or remove share one instance.
     */
    List<String> players= new ArrayList<>(); // Listado vacio para agregar los nombres de jugadores (MAX=10)
    /**
     * Rises with each add and falls with each confirmed removal. The ten-player limit, the
     * two-player minimum, the hint and the saved count all use it.
     */
    int numero_jugadores=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jugadores);

        players= new ArrayList<>();// lista vacia donde se agregan los nombres de los jugadores

        // The adapter keeps a reference to players, so each change to the list must be followed by
        // notifyDataSetChanged for the ListView to redraw.
        adaptador1= new ArrayAdapter<String>(this,R.layout.list_view_jugadores,R.id.list_content_player,players);
        lv1 = findViewById(R.id.lista_jugadores);
        lv1.setAdapter(adaptador1);

        et1=findViewById(R.id.agrega_player);
        setHint(numero_jugadores+1);

        //Item seleccionado para eliminar un jugador
        lv1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(jugadores.this);
                alertDialog.setTitle("Atención");
                // position is final so the dialog listener can use it later. The list changes only
                // if Confirmar is pressed.
                alertDialog.setMessage("¿Deseas eliminar al jugador "+(position+1)+"?");
                //evita que se salga al dar click fuera del dialogo
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        players.remove(position);
                        adaptador1.notifyDataSetChanged();
                        numero_jugadores--;
                        // For example, removing one of three players leaves two, and the hint then
                        // shows jugador_3.
                        setHint(numero_jugadores+1);
                    }
                });
                alertDialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();

                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    public void nuevo_jugador(View view) {

        //Regla para agregar un nuevo jugador no agregar campos vacios
        if(et1.getText().toString().length()==0){
            new GlideToast.makeToast(this, "Debes introducir un Jugador", GlideToast.LENGTHLONG, GlideToast.FAILTOAST).show();

        }else{
            // Counts 0 through 9 accept a name. At 10 only the toast appears and nothing is added.
            if (numero_jugadores<10){// solo se permite hasta 10 jugadores

                players.add(et1.getText().toString());
                adaptador1.notifyDataSetChanged();
                et1.setText("");//reset de campo de agregar
                numero_jugadores++;
                // After the tenth name the count is 10, so setHint gets 11 and falls to its
                // default case.
                setHint(numero_jugadores+1);
            }else{
                //Alerta cuando se trata de agregar mas de 10 jugadores
                new GlideToast.makeToast(this, "Alcanzaste el numero maximo de jugadores", GlideToast.LENGTHLONG, GlideToast.FAILTOAST).show();
            }
        }
    }

    //Funcion de boton para jugar
    //VALIDA QUE EXISTAN AL MENOS 2 JUGADORES PARA INICIAR EL JUEGO
    public void aJugar(View view) {
        if(numero_jugadores<2){
            new GlideToast.makeToast(this, "Necesitas mas jugadores para iniciar.", GlideToast.LENGTHLONG, GlideToast.FAILTOAST).show();
        }else{
            Intent i= new Intent(this,Ruleta.class);
            startActivity(i);
            // This activity's onPause runs before Ruleta's onCreate, so the player count is
            // already stored when Ruleta reads it.
            this.finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        Gson gson= new Gson();
        editor.putString("JUGADORES_NOMBRE",gson.toJson(players));
        // Ruleta uses this count to pick its wheel image and to split 360 degrees into sectors.
        editor.putInt("JUGADORES_NUMERO",numero_jugadores);
        editor.apply();
    }

    /**
     * Maps slots 1 to 10 to their own hint strings. Any other number, such as 11 once ten players
     * are in, gets jugador_11.
     */
    public void setHint(int numero) {
        switch (numero){
            case 1:
                et1.setHint(R.string.jugador_1);
                break;
            case 2:
                et1.setHint(R.string.jugador_2);
                break;
            case 3:
                et1.setHint(R.string.jugador_3);
                break;
            case 4:
                et1.setHint(R.string.jugador_4);
                break;
            case 5:
                et1.setHint(R.string.jugador_5);
                break;
            case 6:
                et1.setHint(R.string.jugador_6);
                break;
            case 7:
                et1.setHint(R.string.jugador_7);
                break;
            case 8:
                et1.setHint(R.string.jugador_8);
                break;
            case 9:
                et1.setHint(R.string.jugador_9);
                break;
            case 10:
                et1.setHint(R.string.jugador_10);
                break;
            default:
                et1.setHint(R.string.jugador_11);
                break;
        }
    }


}
