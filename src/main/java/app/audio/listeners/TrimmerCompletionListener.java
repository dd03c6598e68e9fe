/*
 * When trimmer playback ends, this puts the play icon back and seeks to the static trimStart,
 * which is shared with the range and seek listeners. Replay then begins at the trim start rather
 * than at zero; trimStart is cast to int because seekTo takes an int.
 */
package app.audio.listeners;

import android.media.MediaPlayer;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.AudioTrimmerActivity;

public class TrimmerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioTrimmerActivity activity;

    public TrimmerCompletionListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playButton.setImageResource(R.drawable.play); // Reset button icon
        long startMillis = AudioTrimmerActivity.trimStart;
        mp.seekTo((int) startMillis); // Rewind to trim start
    }
}
