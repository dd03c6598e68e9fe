/*
 * Toggles the share preview's bottomBar by sliding it down by its own height or back to its
 * resting place over 200 ms. bottomBarHidden records which way it last went and chooses the next
 * direction.
 */
package app.audio.listeners;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import world.media.unlimited.mp3.audio.merger.Ui.ShareAudioPreviewActivity;

public class ToggleLayoutClickListener implements View.OnClickListener {
    private final ShareAudioPreviewActivity activity;

    public ToggleLayoutClickListener(ShareAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.bottomBarHidden) {
            // The flag flips before the animation starts, so a second tap mid-slide reverses the
            // bar from where it is.
            activity.bottomBarHidden = true;
            final FrameLayout ll = activity.bottomBar;
            // Height is read at click time; a bar not yet laid out has height 0 and would not
            // move.
            final int height = ll.getHeight();
            ll.clearAnimation();
            ViewPropertyAnimator animate = ll.animate();
            animate.translationY(height).setDuration(200);
        } else {
            activity.bottomBarHidden = false;
            final FrameLayout ll = activity.bottomBar;
            ll.clearAnimation();
            ViewPropertyAnimator animate = ll.animate();
            // translationY 0 returns the bar to its laid-out position whatever distance it was
            // moved.
            animate.translationY(0).setDuration(200);
        }
    }
}
