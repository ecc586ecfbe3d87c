/*
 * Sustituto simple del SDK de Facebook (servicio de compartir e inicio de sesion, no se reconstruye):
 * la inicializacion no hace nada.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    /**
     * Does nothing, unlike Facebook's initializer.
     */
    public static void sdkInitialize(Context context) {
    }
}
