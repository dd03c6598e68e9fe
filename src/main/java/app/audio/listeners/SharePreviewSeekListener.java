/*
 * Moves the share preview's media player to the seek bar's position when the user drags the bar.
 */
package app.audio.listeners;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import world.media.unlimited.mp3.audio.merger.Ui.ShareAudioPreviewActivity;

public class SharePreviewSeekListener implements SeekBar.OnSeekBarChangeListener{
    private final ShareAudioPreviewActivity activity;

    public SharePreviewSeekListener(ShareAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaPlayer player = activity.mediaPlayer;
        // Progress set from code does not seek, and a null player is skipped; progress is passed
        // to seekTo as milliseconds.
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
