// Plain stand-in for the Google Mobile Ads SDK's InterstitialAd (shrunk name): never loads, so a() is always false and f() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** isLoaded(): no ad ever loads. */
    public boolean a() {
        return false;
    }

    /** loadAd(AdRequest): does nothing. */
    public void b(AdRequest request) {
    }

    /** setAdListener(AdListener) */
    public void c(AdListener listener) {
        this.listener = listener;
    }

    /** setAdUnitId(String) */
    public void d(String adUnitId) {
    }

    /** show(): nothing to show. */
    public void f() {
    }
}
