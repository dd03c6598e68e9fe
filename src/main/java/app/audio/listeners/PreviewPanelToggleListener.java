/*
 * Toggles the bottom control bar. Each click flips activity.paused and slides curveBottomBar over
 * 200 ms: down by its own height when paused becomes true, back to 0 when it becomes false.
 */
package app.audio.listeners;

import android.view.View;
import android.widget.FrameLayout;

import world.media.unlimited.mp3.audio.merger.Ui.AudioPreviewActivity;

public class PreviewPanelToggleListener implements View.OnClickListener {
    public final AudioPreviewActivity activity;

    public PreviewPanelToggleListener(AudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.paused) {
            activity.paused = false;
            FrameLayout videoControlLyt = activity.curveBottomBar;
            videoControlLyt.clearAnimation();
            videoControlLyt.animate().translationY(0).setDuration(200);
        } else {
            activity.paused = true;
            FrameLayout videoControlLyt = activity.curveBottomBar;
            // Height is read at click time so the bar slides fully off whatever its laid-out size;
            // clearAnimation first stops a slide still running.
            int height = videoControlLyt.getHeight();
            videoControlLyt.clearAnimation();
            videoControlLyt.animate().translationY(height).setDuration(200);
        }
    }
}
