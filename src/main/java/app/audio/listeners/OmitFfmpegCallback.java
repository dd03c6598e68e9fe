/*
 * Completion callback for the first ffmpeg run of the omit flow. On success with a non-empty
 * output path, it makes sure the cut-song directory exists, then starts a second asynchronous
 * ffmpeg run that copies the source audio from endSec onward into Omitsong2.mp3 and reports to
 * OmitCutCallback. On success the progress dialog stays up for that second run; cancel (255) and
 * other failures dismiss it and log, printing ffmpeg's last output on failure.
 */
package app.audio.listeners;

import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

import audio.editor.paths.PathConfig;

import world.media.unlimited.mp3.audio.merger.Ui.AudioOmitActivity;

public final class OmitFfmpegCallback implements ExecuteCallback {
    public final AudioOmitActivity activity;

    public OmitFfmpegCallback(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(final long executionId, final int returnCode) {
        AudioOmitActivity activity = this.activity;

        if (returnCode == 0) {
            Log.d("sucesss---->", "audio omit completed successfully.");
            Log.d("sucesss--------", "" + activity.outputPath);
            if (!activity.outputPath.equalsIgnoreCase("")) {
                // endSec is a static field of the activity class; it marks the end of the omitted
                // range and becomes the -ss start of the second cut.
                long endValue = AudioOmitActivity.endSec;
                File file = PathConfig.cutSongDir;
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Fixed file name, so every run targets the same file; the path is stored on the
                // activity so the next callback can log it.
                activity.secondCutPath = new File(file, "Omitsong2.mp3").getAbsolutePath();
                System.out.println(new StringBuilder().append("omit_start_value2-----").append(AudioOmitActivity.formatMillis(endValue)).toString());
                // -t receives the whole track duration as a length, so the second cut runs from
                // endSec to the end of the input.
                System.out.println(new StringBuilder().append("omit_stop_value2-----").append(AudioOmitActivity.formatMillis(activity.durationMillis)).toString());
                // Cut the part after the omitted range
                FFmpeg.executeAsync(new String[]{"-i", activity.audioPath, "-ss", AudioOmitActivity.formatMillis(endValue), "-t", AudioOmitActivity.formatMillis(activity.durationMillis), activity.secondCutPath}, new OmitCutCallback(activity));
            }

        } else if (returnCode == 255) {
            activity.progressDialog.dismiss();

            Log.d("cancel---->", "audio omit cancelled by user.");

        } else {
            activity.progressDialog.dismiss();

            Log.d("fail---->", String.format("audio omit failed with rc=%d and the output below.", returnCode));

            Config.printLastCommandOutput(Log.INFO);
        }
    }
}
