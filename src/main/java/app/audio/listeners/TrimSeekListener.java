/*
 * Keeps the playhead bar inside the trim range when the user releases it, then seeks the player. A
 * release past the end snaps the thumb to the end without seeking; a release below the start snaps
 * it to the start and seeks there only when play-when-ready is set; a release strictly between the
 * two seeks to that spot.
 */
package app.audio.listeners;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;

import world.media.unlimited.mp3.audio.merger.Ui.VideoTrimmerActivity;

public final class TrimSeekListener implements OnSeekbarFinalValueListener {


    private final VideoTrimmerActivity activity;

    public TrimSeekListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void finalValue(Number value) {
        long position = (Long) value;
        long endPosition = activity.endMs;
        // Keep the seek position inside the selected range
        if (position >= endPosition || position <= activity.minValueMs) {
            if (position > endPosition) {
                CrystalSeekbar seekbar = activity.playheadSeekbar;
                // Setting minStartValue and calling apply() moves the thumb on screen; the long
                // position is cast to int.
                seekbar.minStartValue = (int) endPosition;
                seekbar.apply();
                return;
            }
            long startPosition = activity.minValueMs;
            // Also reached when the position equals the end or the start exactly; then there is
            // neither snap nor seek.
            if (position >= startPosition) {
                return;
            }
            // Below the start, the thumb snaps to the start. Playback seeks there only when
            // player.getPlayWhenReady() returns true.
            CrystalSeekbar seekbar = activity.playheadSeekbar;
            seekbar.minStartValue = (int) startPosition;
            seekbar.apply();
            if (!activity.player.getPlayWhenReady()) {
                return;
            }
            position = activity.minValueMs;
        }
        activity.seekPlayer(position);
    }
}
