/*
 * When the playback seekbar is released, seeks the activity's player to that point if it lies
 * strictly between the static startSec and endSec bounds. Otherwise it pulls both the thumb and
 * the player back to the bound that was crossed.
 */
package app.audio.listeners;

import android.media.MediaPlayer;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;

import world.media.unlimited.mp3.audio.merger.Ui.AudioOmitActivity;

public class SeekDragListener implements OnSeekbarFinalValueListener {
    public final AudioOmitActivity activity;

    public SeekDragListener(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finalValue(Number val) {
        // A value equal to either bound fails the outer and inner tests alike, so nothing moves.
        // With a range of 10000 to 45000, a release at 50000 puts the thumb and the player at
        // 45000.
        if ((Long) val < AudioOmitActivity.endSec && (Long) val > AudioOmitActivity.startSec) {
            activity.mediaPlayer.seekTo((int) (long) (Long) val);

        } else {
            // keep the playback position inside the selected range
            if ((Long) val > AudioOmitActivity.endSec) {
                CrystalSeekbar seekbar = activity.controllerSeekbar;
                seekbar.minStartValue = (int) AudioOmitActivity.endSec;
                seekbar.apply();
                MediaPlayer player = activity.mediaPlayer;
                player.seekTo((int) AudioOmitActivity.endSec);

            } else if ((Long) val < AudioOmitActivity.startSec) {
                activity.controllerSeekbar.minStartValue = (int) AudioOmitActivity.startSec;
                activity.controllerSeekbar.apply();
                activity.mediaPlayer.seekTo((int) AudioOmitActivity.startSec);

            }
        }
    }
}
