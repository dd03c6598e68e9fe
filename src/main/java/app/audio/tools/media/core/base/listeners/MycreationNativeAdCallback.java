/*
 * Holds its MycreationActivity in a final field, but the load callback touches neither the
 * activity nor the ad, so registering it has no visible effect when an ad arrives.
 */
package app.audio.tools.media.core.base.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import world.media.unlimited.mp3.audio.merger.Ui.MycreationActivity;

/**
 * Native-ad-loaded callback bound to a MycreationActivity; onUnifiedNativeAdLoaded() receives the
 * loaded ad and does nothing with it.
 */
public class MycreationNativeAdCallback implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MycreationActivity activity;

    public MycreationNativeAdCallback(MycreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
    }
}
