/*
 * Can be registered as the native-ad listener on the rename screen; the ad handed to it is neither
 * shown nor kept, so nothing here holds it after the call returns.
 */
package app.audio.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import world.media.unlimited.mp3.audio.merger.Ui.AudioRenameActivity;

/**
 * Native-ad-loaded callback of the rename screen's ad loader. The callback does nothing and the
 * activity is not kept.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public NativeAdListener(AudioRenameActivity activity) {
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
    }
}
