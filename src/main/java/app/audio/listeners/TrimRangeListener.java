/*
 * Reacts to changes on the trim range bar: stores the new start and end on the activity, seeks the
 * player when the start moves, and refreshes the start, end, remaining and selected-length labels.
 * It also copies the start into the static VideoTrimmerActivity.startSecond.
 */
package app.audio.listeners;

import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

import world.media.unlimited.mp3.audio.merger.Ui.VideoTrimmerActivity;
import world.media.unlimited.mp3.audio.merger.utility.MediaUtils;

public final class TrimRangeListener implements OnRangeSeekbarChangeListener {

    private final VideoTrimmerActivity activity;

    public TrimRangeListener(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void valueChanged(Number minValue, Number maxValue) {
        // Values arrive as Number and are cast to Long, so the bar must emit Long values or a
        // ClassCastException follows.
        Long start = (Long) minValue;
        long startPosition = start;
        long endPosition = (Long) maxValue;
        // Only a moved start seeks, so dragging just the end thumb leaves playback alone;
        // minValueMs is compared before it is overwritten.
        if (activity.minValueMs != startPosition) {
            activity.seekPlayer(start);
        }
        activity.minValueMs = startPosition;
        activity.endMs = endPosition;
        TextView startText = activity.startDurationText;
        // Split the start position into hours, minutes and seconds
        long hours = startPosition / 3600L;
        long rest = startPosition - 3600L * hours;
        long minutes = rest / 60L;
        long seconds = rest - 60L * minutes;
        String time;
        // The split divides by 3600 and 60: 3725 gives hours 1, minutes 2, seconds 5, shown as
        // 01:02:05, while 125 shows as 02:05. Ten or more hours get no hours part.
        if (hours < 10L && hours != 0L) {
            time = "0" + hours + ":";
        } else {
            time = "";
        }
        String withMinutes = (minutes < 10L ? time + "0" : time) + minutes + ":";
        startText.setText((seconds < 10L ? withMinutes + "0" : withMinutes) + seconds);
        activity.durationText1.setText(MediaUtils.formatTime(startPosition));
        activity.durationText2.setText(MediaUtils.formatTime(endPosition));
        long totalDuration = activity.totalDurationMs;
        long end = activity.endMs;
        // range is the selected length; endDurationText shows what lies after the end thumb, total
        // minus end.
        long range = end - activity.minValueMs;
        System.out.println("range-----" + range);
        System.out.println("range-----" + MediaUtils.formatTime(range));
        activity.endDurationText.setText(MediaUtils.formatTime(totalDuration - end));
        activity.differenceText.setText(MediaUtils.formatTime(range));
        long savedStart = VideoTrimmerActivity.startSecond;
        long currentStart = activity.minValueMs;
        // startSecond is static, so the latest start is shared by every instance of the activity.
        if (savedStart != currentStart) {
            VideoTrimmerActivity.startSecond = currentStart;
        }
    }
}
