/*
 * Handles the final value of the playback seekbar. A position strictly between trimStart and
 * trimEnd seeks the player there. A position outside that range is pulled back to the nearer
 * bound, both on the bar and in the player.
 */
package app.audio.listeners;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

import world.media.unlimited.mp3.audio.merger.Ui.AudioTrimmerActivity;

public class TrimmerSeekListener implements OnSeekbarFinalValueListener {

    public final AudioTrimmerActivity activity;

    public TrimmerSeekListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finalValue(Number value) {
        long position = (Long) value;

        // A value exactly equal to trimStart or trimEnd matches no branch, so nothing moves. With
        // bounds of 10000 and 50000, a value of 60000 is clamped to 50000 and 5000 is clamped to
        // 10000.
        if (position < AudioTrimmerActivity.trimEnd && position > AudioTrimmerActivity.trimStart) {
            activity.mediaPlayer.seekTo((int) position);
        } else if (position > AudioTrimmerActivity.trimEnd) {
            // The clamped value is written into the seekbar before apply() is called.
            activity.controllerSeekbar.minStartValue = ((int) AudioTrimmerActivity.trimEnd);
            activity.controllerSeekbar.apply();
            activity.mediaPlayer.seekTo((int) AudioTrimmerActivity.trimEnd);
        } else if (position < AudioTrimmerActivity.trimStart) {
            activity.controllerSeekbar.minStartValue = ((int) AudioTrimmerActivity.trimStart);
            activity.controllerSeekbar.apply();
            activity.mediaPlayer.seekTo((int) AudioTrimmerActivity.trimStart);
        }
    }
}
