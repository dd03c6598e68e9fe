/*
 * When playback in AudioOmitActivity ends, this shows the play icon again and seeks back to the
 * shared static startSec. The next press of play then starts from the chosen start point instead
 * of the end of the file.
 */
package app.audio.listeners;

import android.media.MediaPlayer;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.AudioOmitActivity;

public class OmitCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioOmitActivity activity;

    public OmitCompletionListener(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playButton.setImageResource(R.drawable.play);
        int startMillis = (int) AudioOmitActivity.startSec;
        mp.seekTo(startMillis);
    }
}
