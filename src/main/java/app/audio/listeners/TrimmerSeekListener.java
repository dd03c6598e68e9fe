package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioTrimmerActivity;

public class TrimmerSeekListener implements e.d.a.a.d_2 {

    public final AudioTrimmerActivity activity;

    public TrimmerSeekListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the playhead inside the trim range by pulling outside values back to the nearest
     * bound. A position exactly equal to trimStart or trimEnd matches no branch, so no seek
     * happens.
     */
    @Override
    public void a(Number value) {
        long position = (Long) value;

        if (position < AudioTrimmerActivity.trimEnd && position > AudioTrimmerActivity.trimStart) {
            activity.mediaPlayer.seekTo((int) position);
        } else if (position > AudioTrimmerActivity.trimEnd) {
            // The clamped value is written into the seekbar before a() is called.
            activity.controllerSeekbar.i = ((int) AudioTrimmerActivity.trimEnd);
            activity.controllerSeekbar.a();
            activity.mediaPlayer.seekTo((int) AudioTrimmerActivity.trimEnd);
        } else if (position < AudioTrimmerActivity.trimStart) {
            activity.controllerSeekbar.i = ((int) AudioTrimmerActivity.trimStart);
            activity.controllerSeekbar.a();
            activity.mediaPlayer.seekTo((int) AudioTrimmerActivity.trimStart);
        }
    }
}
