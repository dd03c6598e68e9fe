/*
 * Each click calls togglePlayback on the trimmer activity, the same call TrimmerClickListener
 * makes; the clicked view is ignored.
 */
package app.audio.listeners;

import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.VideoTrimmerActivity;

public final class TrimmerCancelListener implements View.OnClickListener {
    public final VideoTrimmerActivity activity;

    public TrimmerCancelListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.togglePlayback();
    }
}
