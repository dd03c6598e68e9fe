// Plain stand-in for the Google Mobile Ads SDK's InterstitialAd: never loads, so isLoaded() is always false and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** No ad ever loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing to show. */
    public void show() {
    }
}
