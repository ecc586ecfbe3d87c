/*
 * Reemplazo pequeño de la librería GlideToast (no se sirve en ningún registro):
 * muestra el texto como un android.widget.Toast, largo para LENGTHLONG.
 */
package com.jeevandeshmukh.glidetoastlib;

import android.content.Context;
import android.widget.Toast;

public class GlideToast {

    public static final int LENGTHLONG = Toast.LENGTH_LONG;
    public static final String FAILTOAST = "FAILTOAST";
    public static final String SUCCESSTOAST = "SUCCESSTOAST";

    public static class makeToast {

        private final Toast toast;

        /**
         * The type is ignored. GlideToast styles by success or failure.
         */
        public makeToast(Context context, String mensaje, int duracion, String tipo) {
            toast = Toast.makeText(context, mensaje, duracion);
        }

        public void show() {
            toast.show();
        }
    }
}
