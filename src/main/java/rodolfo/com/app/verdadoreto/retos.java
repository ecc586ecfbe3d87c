/*
 * Keeps an editable list of dares in a ListView and saves it across launches in the default
 * SharedPreferences. On first launch onCreate fills the list from the array_retos resource and
 * stores PRIMERA_VEZ_RETOS as false. Later launches call recuperaDatos, which restores the list
 * from the JSON stored under LISTA_RETOS. agregar appends the typed text, a confirmed long press
 * deletes an entry, and onPause writes the whole list back as JSON together with its size.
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

public class retos extends AppCompatActivity {

    private ListView lv2;
    private EditText et2;
    private ArrayAdapter<String> adaptador2;
    /**
     * Backing list used by the adapter, the add and delete handlers and onPause; recuperaDatos may
     * replace it with the list Gson builds.
     */
    List<String> retos = new ArrayList<>();
    private MediaPlayer nuevo;
    private boolean primera_vez_retos= true;
    private int tamaño_retos = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retos);

        retos = new ArrayList<>();
        // Short sound played after each successful add; onDestroy releases it.
        nuevo=MediaPlayer.create(retos.this,R.raw.nuevo);
        nuevo.setVolume(0.3f,0.3f);

        // The flag defaults to true when the key is absent, so a fresh install takes the seeding
        // branch.
        primera_vez_retos=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("PRIMERA_VEZ_RETOS",true);

        if (primera_vez_retos){
            //Agregar datos precargados a ListView
            retos.addAll(Arrays.asList(getResources().getStringArray(R.array.array_retos)));

            primera_vez_retos=false;
            //Guardamos el estado de la variable en false para no volver a precargar los datos
            SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

            editor.putBoolean("PRIMERA_VEZ_RETOS",primera_vez_retos);

            editor.apply();

        }else {
            // Must run before the adapter is built, because it can swap in a new list object and
            // the adapter keeps whichever list it is given.
            recuperaDatos();
        }

        adaptador2=new ArrayAdapter<>(retos.this,R.layout.list_view_style,R.id.list_content,retos);

        lv2=  findViewById(R.id.lista_retos);
        lv2.setAdapter(adaptador2);

        et2=findViewById(R.id.edit_retos);


        lv2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> padre, View vista,
                                           int posicion, long id) {
                // The position is copied into a final local so the dialog callback, which runs
                // after the long press, can use it.
                final int posicion_aux=posicion;
                AlertDialog.Builder builder=new AlertDialog.Builder(retos.this);
                builder.setTitle("Atención");
                builder.setMessage("¿Deseas eliminar este Reto?");
                builder.setCancelable(false);
                builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogo, int boton) {
                        // Removal is by index, so it deletes whatever entry sits at the position
                        // captured when the dialog opened.
                        retos.remove(posicion_aux);
                        adaptador2.notifyDataSetChanged();
                    }
                });


                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogo, int boton) {
                    }
                });

                builder.show();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

    }

    public void agregar (View v){

            // Only a fully empty field is rejected; text made only of spaces is accepted as a
            // dare.
            if (et2.getText().toString().length()==0){

                new GlideToast.makeToast(retos.this,"Debes introducir un Reto",GlideToast.LENGTHLONG,GlideToast.FAILTOAST).show();

            }else {

                retos.add(et2.getText().toString());
                adaptador2.notifyDataSetChanged();
                et2.setText("");
                new GlideToast.makeToast(retos.this,"Nuevo reto agregado",GlideToast.LENGTHLONG,GlideToast.SUCCESSTOAST).show();
                nuevo.start();

            }

    }

    /**
     * An empty stored string means no list was ever saved, so the bundled defaults are loaded
     * again; otherwise the JSON array replaces the current list.
     */
    private void recuperaDatos() {

        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String listdata=preferences.getString("LISTA_RETOS","");
        Gson gson=new Gson();
        java.lang.reflect.Type tipo= new TypeToken<List<String>>(){}.getType();
        //Si la lista nunca se guardó, se vuelven a cargar los datos precargados
        if (listdata.equals("")){
            retos.addAll(Arrays.asList(getResources().getStringArray(R.array.array_retos)));
        }else {
            retos=gson.fromJson(listdata,tipo);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        //Guardamos la lista y su tamaño
        tamaño_retos=retos.size();

        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

        Gson gson=new Gson();
        // Stored as a JSON array of strings, the same shape recuperaDatos reads back through its
        // TypeToken.
        String listdata=gson.toJson(retos);
        editor.putString("LISTA_RETOS",listdata);
        editor.putInt("TAMAÑO_RETOS",tamaño_retos);
        editor.apply();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the player created in onCreate.
        nuevo.release();
    }
}
