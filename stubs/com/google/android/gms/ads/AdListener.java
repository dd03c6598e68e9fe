// Plain stand-in for the Google Mobile Ads SDK's AdListener (shrunk name): every callback does nothing, and the stand-in SDK never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** onAdLoaded() */
    public void A() {
    }

    /** onAdClosed() */
    public void i() {
    }

    /** onAdFailedToLoad(int) */
    public void t(int errorCode) {
    }
}
