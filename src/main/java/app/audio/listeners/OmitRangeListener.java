/*
 * Reacts to the range seekbar on AudioOmitActivity. It shows the selected start and end, the time
 * left after the end, and the total that lies outside the range. It stores both bounds in the
 * activity's static startSec and endSec, and moves the player when the start changes. The values
 * go straight to MediaPlayer.seekTo, so they are milliseconds.
 */
package app.audio.listeners;

import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

import world.media.unlimited.mp3.audio.merger.Ui.AudioOmitActivity;

public class OmitRangeListener implements OnRangeSeekbarChangeListener {
    public final AudioOmitActivity activity;

    public OmitRangeListener(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void valueChanged(Number minValue, Number maxValue) {
        TextView startView = activity.durationOneText;
        // The casts assume the seekbar delivers Long values; any other Number type throws
        // ClassCastException.
        startView.setText(activity.formatClock((Long) minValue));
        activity.currentTimeText.setText(activity.formatClock((Long) minValue));
        activity.durationTwoText.setText(activity.formatClock((Long) maxValue));
        AudioOmitActivity.startSec = (Long) minValue;
        AudioOmitActivity.endSec = (Long) maxValue;

        long diff = (long) activity.durationMillis - AudioOmitActivity.endSec;

        System.out.println("millSecond-----" + (long) activity.durationMillis);

        System.out.println("endAtSec-----" + AudioOmitActivity.endSec);

        System.out.println("diff-----" + diff);
        System.out.println("diff_str-----" + activity.formatClock(diff));
        // Example: with durationMillis 60000, start 10000 and end 45000, diff is 15000 and
        // totalTime is 25000.
        long totalTime = AudioOmitActivity.startSec + diff;


        activity.endTimeText.setText(activity.formatClock(diff));
        activity.totalTimeText.setText(activity.formatClock(totalTime));

        // only seek when the range start has moved
        if (AudioOmitActivity.rangeStartMs != AudioOmitActivity.startSec) {
            activity.mediaPlayer.seekTo((int) AudioOmitActivity.startSec);
            // Recording the new start means later calls where only the end moves skip the seek.
            AudioOmitActivity.rangeStartMs = AudioOmitActivity.startSec;
        }
    }
}
