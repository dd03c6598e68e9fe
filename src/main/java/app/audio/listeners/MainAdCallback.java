package app.audio.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

/**
 * Callback bound to a MainActivity; only i() acts, while t() and A() are left empty.
 */
public class MainAdCallback extends AdListener {

    public final MainActivity activity;

    public MainAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void i() {
        activity.interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void t(int errorCode) {

    }

    @Override
    public void A() {

    }
}
