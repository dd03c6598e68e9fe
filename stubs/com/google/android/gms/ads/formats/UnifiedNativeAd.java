// Plain stand-in for the Google Mobile Ads SDK's UnifiedNativeAd and its OnUnifiedNativeAdLoadedListener. No native ad ever loads, so the listener is never called.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
