/*
 * Reacts to the trim range seekbar. It copies the new min and max into AudioTrimmerActivity's
 * static trimStart and trimEnd, then refreshes the start, end, remaining and selected-length
 * labels. When the left thumb has moved, it also moves the player to the new start.
 * TrimmerSeekListener and TrimmerCompletionListener read the static fields written here.
 */
package app.audio.listeners;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

import util.text.TextJoiner;
import world.media.unlimited.mp3.audio.merger.Ui.AudioTrimmerActivity;

public class TrimmerRangeChangeListener implements OnRangeSeekbarChangeListener {

    public final AudioTrimmerActivity activity;

    public TrimmerRangeChangeListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void valueChanged(Number min, Number max) {
        // Update duration texts
        activity.duration1Text.setText(activity.formatSeconds(((Long) min).longValue()));
        activity.startTimeText.setText(activity.formatSeconds(((Long) min).longValue()));
        activity.duration2Text.setText(activity.formatSeconds(((Long) max).longValue()));

        // The bar must report Long values; any other Number subtype makes these casts throw
        // ClassCastException.
        AudioTrimmerActivity.trimStart = ((Long) min).longValue();
        AudioTrimmerActivity.trimEnd = ((Long) max).longValue();

        // Remaining time after the end thumb, using the truncated durationSeconds: with 120 and
        // trimEnd 90 it is 30. The selected length on the next line gives 70 for trimStart 20 and
        // trimEnd 90.
        long durationLeft = (long) activity.durationSeconds - AudioTrimmerActivity.trimEnd;
        long selectedDuration = AudioTrimmerActivity.trimEnd - AudioTrimmerActivity.trimStart;

        System.out.println(TextJoiner.with("millSecond-----").append((long) activity.durationSeconds).toString());
        System.out.println(TextJoiner.with("endAtSec-----").append(AudioTrimmerActivity.trimEnd).toString());
        System.out.println("diff-----" + durationLeft);
        System.out.println(TextJoiner.with("diff_str-----").append(activity.formatSeconds(durationLeft)).toString());
        System.out.println(TextJoiner.with("range_str-----").append(activity.formatSeconds(selectedDuration)).toString());

        activity.endTimeText.setText(activity.formatSeconds(durationLeft));
        activity.differenceText.setText(activity.formatSeconds(selectedDuration));

        // leftMarker remembers the last start the player was moved to, so dragging only the right
        // thumb leaves the playback position alone.
        if (AudioTrimmerActivity.leftMarker != AudioTrimmerActivity.trimStart) {
            activity.mediaPlayer.seekTo((int) AudioTrimmerActivity.trimStart);
            AudioTrimmerActivity.leftMarker = AudioTrimmerActivity.trimStart;
        }
    }
}
