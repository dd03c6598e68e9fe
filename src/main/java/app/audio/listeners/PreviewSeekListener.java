/*
 * Seeks the preview player while the user drags the bar; progress goes straight to seekTo, so the
 * bar's range must be in milliseconds.
 */
package app.audio.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import world.media.unlimited.mp3.audio.merger.Ui.AudioPreviewActivity;

public class PreviewSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioPreviewActivity activity;

    public PreviewSeekListener(AudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayer player = activity.AudioPlayer;
        // fromUser skips programmatic setProgress updates, so moving the bar during playback never
        // seeks; a null player is ignored.
        if (player != null && fromUser) {

            player.seekTo(progress);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
