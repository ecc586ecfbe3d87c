/*
 * Sustituto simple del SDK de Facebook: en vez de abrir el dialogo de compartir,
 * escribe en el log de Android (etiqueta ShareDialog) la frase y el enlace que compartiria.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    /**
     * The activity is ignored.
     */
    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> tipoContenido) {
        return tipoContenido == ShareLinkContent.class;
    }

    public void show(ShareLinkContent contenido) {
        Log.i("ShareDialog", contenido.getQuote() + "\n" + contenido.getContentUrl());
    }
}
