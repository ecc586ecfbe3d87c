/*
 * Sustituto simple del SDK de anuncios de Google: una peticion de anuncio vacia.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
