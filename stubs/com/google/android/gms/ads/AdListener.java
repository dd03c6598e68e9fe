// Plain stand-in for the Google Mobile Ads SDK's AdListener: every callback does nothing, and the stand-in SDK never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
