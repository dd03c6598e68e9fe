/*
 * An AdListener for AudioMakerActivity that keeps no reference to the activity and ignores every
 * error code passed to onAdFailedToLoad, so a failed load changes nothing.
 */
package app.audio.listeners;

import com.google.android.gms.ads.AdListener;

import world.media.unlimited.mp3.audio.merger.Ui.AudioMakerActivity;

public class AudioMakerAdListener extends AdListener {

    public AudioMakerAdListener(AudioMakerActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
