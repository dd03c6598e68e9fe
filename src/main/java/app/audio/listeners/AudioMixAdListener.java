/*
 * An AdListener for AudioMixActivity that keeps no reference to the activity and ignores every
 * error code given to onAdFailedToLoad.
 */
package app.audio.listeners;

import com.google.android.gms.ads.AdListener;

import world.media.unlimited.mp3.audio.merger.Ui.AudioMixActivity;

public class AudioMixAdListener extends AdListener {

    public AudioMixAdListener(AudioMixActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
