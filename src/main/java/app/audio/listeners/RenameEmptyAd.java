package app.audio.listeners;

import com.google.android.gms.ads.AdListener;

import world.media.unlimited.mp3.audio.merger.Ui.AudioRenameActivity;

/**
 * Overrides onAdFailedToLoad(int) with an empty body and discards the activity.
 */
public class RenameEmptyAd extends AdListener {
    public RenameEmptyAd(AudioRenameActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
