package app.audio.listeners;

import com.google.android.gms.ads.AdListener;

import world.media.unlimited.mp3.audio.merger.Ui.MycreationActivity;

/**
 * Overrides onAdFailedToLoad(int) with an empty body, so the code is ignored.
 */
public class MycreationAdListener extends AdListener {


    public MycreationAdListener(MycreationActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int code) {
    }

}
