/*
 * Moves the split screen's media player to the seek bar's position when the user drags the bar.
 */
package app.audio.listeners;

import android.widget.SeekBar;

import world.media.unlimited.mp3.audio.merger.Ui.AudioSplitActivity;

public class SplitSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final AudioSplitActivity activity;

    public SplitSeekListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There is no null check here, so mediaPlayer must exist before the user can drag the bar.
        if (fromUser) {
            this.activity.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
