/*
 * Forwards each click to the trimmer activity's togglePlayback, exactly as TrimmerCancelListener
 * does; which view was clicked makes no difference.
 */
package app.audio.listeners;

import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.VideoTrimmerActivity;

public final class TrimmerClickListener implements View.OnClickListener {
    public final VideoTrimmerActivity activity;

    public TrimmerClickListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.togglePlayback();
    }
}
