package app.audio.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

/**
 * Callback bound to a MainActivity; only onAdClosed() acts, while onAdFailedToLoad() and
 * onAdLoaded() are left empty.
 */
public class MainAdCallback extends AdListener {

    public final MainActivity activity;

    public MainAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded() {

    }
}
