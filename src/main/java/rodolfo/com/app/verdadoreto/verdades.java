/*
 * Keeps an editable list of truths in a ListView and saves it across launches in the default
 * SharedPreferences. The first launch takes the list from the array_verdades resource and clears
 * the PRIMERA_VEZ_VERDADES flag. After that, recuperaDatos reads the saved list from the JSON
 * under LISTA_VERDADES. Entries are added through agregar and removed after a confirmed long
 * press. onPause saves the list as JSON along with its size.
 */
package rodolfo.com.app.verdadoreto;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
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
import com.google.gson.reflect.TypeToken;
import com.jeevandeshmukh.glidetoastlib.GlideToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class verdades extends AppCompatActivity {

    private ListView lv1;
    private EditText et1;
    private ArrayAdapter<String> adaptador1;
    /**
     * Backing list used by the adapter, both handlers and onPause; recuperaDatos can reassign it
     * to a freshly deserialized list.
     */
    List<String> verdades = new ArrayList<>();
    private MediaPlayer nuevo;
    private boolean primera_vez_verdades= true;
    private int tamaño_verdades = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verdades);

        verdades = new ArrayList<>();
        // Sound played after a truth is added, at 30 percent volume on both channels; onDestroy
        // releases it.
        nuevo=MediaPlayer.create(verdades.this,R.raw.nuevo);
        nuevo.setVolume(0.3f,0.3f);

        // Missing key yields true, which sends a new install down the seeding path.
        primera_vez_verdades=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("PRIMERA_VEZ_VERDADES",true);

        if (primera_vez_verdades){

            //Agregar datos precargados a ListView
            verdades.addAll(Arrays.asList(getResources().getStringArray(R.array.array_verdades)));

            primera_vez_verdades=false;
            //Guardamos el estado de la variable en false para no volver a precargar los datos
            SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

            // Only the flag is written here; the seeded list itself is first stored by onPause.
            editor.putBoolean("PRIMERA_VEZ_VERDADES",primera_vez_verdades);

            editor.apply();
        }else {
            // Has to come before the adapter is created, since the list reference may change
            // inside it.
            recuperaDatos();
        }

        adaptador1=new ArrayAdapter<>(verdades.this,R.layout.list_view_style,R.id.list_content,verdades);

        lv1=  findViewById(R.id.lista_verdades);
        lv1.setAdapter(adaptador1);

        et1=findViewById(R.id.edit_verdades);


        lv1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> padre, View vista,
                                           int posicion, long id) {
                // Captured as final so the positive-button callback can refer to the entry the
                // user long-pressed.
                final int posicion_aux=posicion;
                AlertDialog.Builder builder=new AlertDialog.Builder(verdades.this);
                builder.setTitle("Atención");
                builder.setMessage("¿Deseas eliminar esta Verdad?");
                builder.setCancelable(false);
                builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo, int boton) {
                        // Deletes by index; for example, a long press on the third row removes
                        // index 2.
                        verdades.remove(posicion_aux);
                        adaptador1.notifyDataSetChanged();
                    }
                });


                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogo, int boton) {
                    }
                });

                builder.show();
                // The long click is reported as not consumed.
                return false;
            }
        });

    }

    public void agregar (View v){

        // Rejects only zero-length input; whitespace is kept as a truth.
        if (et1.getText().toString().length()==0){


            new GlideToast.makeToast(verdades.this,"Debes introducir una Verdad",GlideToast.LENGTHLONG,GlideToast.FAILTOAST).show();

        }else {

            verdades.add(et1.getText().toString());
            adaptador1.notifyDataSetChanged();
            et1.setText("");
            new GlideToast.makeToast(verdades.this,"Nueva verdad agregada",GlideToast.LENGTHLONG,GlideToast.SUCCESSTOAST).show();
            nuevo.start();

        }

    }

    /**
     * An empty string is the default returned when LISTA_VERDADES was never written, and in that
     * case the resource defaults are appended. Any other value is parsed as a JSON list of strings
     * and replaces the list.
     */
    private void recuperaDatos() {

        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String listdata=preferences.getString("LISTA_VERDADES","");
        Gson gson=new Gson();
        java.lang.reflect.Type tipo= new TypeToken<List<String>>(){}.getType();
        //Si la lista nunca se guardó, se vuelven a cargar los datos precargados
        if (listdata.equals("")){
            verdades.addAll(Arrays.asList(getResources().getStringArray(R.array.array_verdades)));
        }else {
            verdades=gson.fromJson(listdata,tipo);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        //Guardamos la lista y su tamaño
        tamaño_verdades=verdades.size();

        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

        Gson gson=new Gson();
        // Gson writes the list as a JSON string array, matching the type recuperaDatos passes to
        // fromJson.
        String listdata=gson.toJson(verdades);
        editor.putString("LISTA_VERDADES",listdata);
        editor.putInt("TAMAÑO_VERDADES",tamaño_verdades);
        editor.apply();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player created in onCreate.
        nuevo.release();

    }
}
