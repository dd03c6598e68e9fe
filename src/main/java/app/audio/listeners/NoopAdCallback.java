package app.audio.listeners;

import com.google.android.gms.ads.AdListener;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

/**
 * Ignores its activity argument; only onAdFailedToLoad() is overridden, and it does nothing.
 */
public class NoopAdCallback extends AdListener {
    public NoopAdCallback(MainActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

}
