/*
 * Receives mobile-ffmpeg statistics while a trim runs and turns the encoded time into a percentage
 * of AudioTrimmerActivity's videoLength. That percentage is shown in the activity's progress text.
 */
package app.audio.listeners;

import android.util.Log;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import world.media.unlimited.mp3.audio.merger.Ui.AudioTrimmerActivity;

public class TrimProgressListener implements StatisticsCallback {

    public final AudioTrimmerActivity activity;

    public TrimProgressListener(AudioTrimmerActivity activity) {
        this.activity = activity;
    }

    /**
     * percent = stats.getTime() / videoLength * 100, so 15000 of 60000 gives 25. A videoLength of 0 yields
     * Infinity or NaN.
     */
    @Override
    public void apply(Statistics stats) {
        float duration = activity.videoLength;
        // getTime() is read through its string form into a float, so 15000 becomes 15000.0.
        float timeMs = Float.parseFloat(String.valueOf(stats.getTime()));

        float percent = (timeMs / duration) * 100;
        Log.d("progress_f------>", "" + percent);
        Log.d("mobile-ffmpeg", String.format("frame: %d, time: %d", stats.getVideoFrameNumber(), stats.getTime()));
        Log.d("mobile-ffmpeg", String.format("Quality: %f, time: %f", stats.getVideoQuality(), stats.getVideoFps()));

        // The cast drops the fraction, so 25.9 shows as 25. A NaN percent casts to 0.
        int progressInt = (int) percent;
        Log.d("progress_int------>", "" + progressInt);

        // The text changes only while the value is below unusedCounter. After a percentage is
        // shown, the counter is set to 100, so later values of 100 or more no longer pass this
        // check.
        if (progressInt < activity.unusedCounter) {
            if (progressInt <= 100) {
                activity.progressText.setText("please wait..." + progressInt + "%");
                activity.unusedCounter = 100;
            } else {
                activity.progressText.setText("please wait...");
            }
        }
    }
}
