// Plain stand-in for the Google Mobile Ads SDK's UnifiedNativeAd and its OnUnifiedNativeAdLoadedListener (name chosen here: the code never names them). No native ad ever loads, so the listener is never called.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    /** OnUnifiedNativeAdLoadedListener */
    public interface a {
        /** onUnifiedNativeAdLoaded(UnifiedNativeAd) */
        void a(UnifiedNativeAd ad);
    }
}
