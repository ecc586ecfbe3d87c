/*
 * Sustituto simple del SDK de anuncios de Google (un servicio de anuncios, no se reconstruye):
 * la inicializacion no hace nada.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing, unlike Google's initializer.
     */
    public static void initialize(Context context, String appId) {
    }
}
