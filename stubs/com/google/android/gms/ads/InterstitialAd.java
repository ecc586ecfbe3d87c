/*
 * Sustituto simple del SDK de anuncios de Google: nunca se carga un intersticial.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false, so show behind this check never runs.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
