package app.splash;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import world.media.unlimited.mp3.audio.merger.SplashActivity;
import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

/**
 * This class is used to open the Main activity and close the Splash screen.
 */
public class SplashCallback extends AdListener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Only onAdClosed() moves on. onAdLoaded() and onAdFailedToLoad() leave the splash screen as it
     * is.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start removes the splash from the back stack.
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
