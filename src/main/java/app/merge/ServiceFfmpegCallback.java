/*
 * Completion callback for an ffmpeg job run by BackgroundService. On success it clears the item's
 * duration and records its output path. It asks the media scanner to index the file and broadcasts
 * a 100 percent progress update with the path and item through service.manager. When
 * service.videoLoader is set, it then runs SaveAudioTask to update the database and advance the
 * queue. Cancel and failure are only logged.
 */
package app.merge;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

import app.video.db.VideoModel;
import audio.editor.paths.PathConfig;

import world.media.unlimited.mp3.audio.merger.Service.BackgroundService;

public final class ServiceFfmpegCallback implements ExecuteCallback {

    public final BackgroundService service;
    public final VideoModel audio;
    public final int requestId;

    public ServiceFfmpegCallback(BackgroundService service, VideoModel audio, int requestId) {
        this.service = service;
        this.audio = audio;
        this.requestId = requestId;
    }

    @Override
    public final void apply(final long executionId, final int returnCode) {
        if (returnCode == 0) {
            this.audio.duration = "";
            SaveAudioTask task;
            Log.d("sucesss---->", "audio created completed successfully.");
            PathConfig.renamedAudioPath = this.audio.outputPath;
            // The scan uses the path just stored, so the new file can appear in media queries.
            service.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(PathConfig.renamedAudioPath))));
            Intent intent = new Intent("BROADCAST_ACTION_UPDATE_PROCESS");
            intent.putExtra("UPDATE_VIDEO_PROGRESS", 100);
            intent.putExtra("UPDATE_VIDEO_PATH", this.audio.outputPath);
            intent.putExtra("UPDATE_VIDEO_OBJECT", this.audio);
            service.manager.sendBroadcast(intent);
            // When videoLoader is null, the row is not updated and this callback does not start
            // the next queued job.
            if (service.videoLoader != null) {
                task = new SaveAudioTask(service, this.audio, this.requestId, this.audio.outputPath);
                // execute runs doInBackground on a worker thread, then onPostExecute on the main
                // thread.
                task.execute(new Void[0]);
            }
        } else if (returnCode == 255) {
            // 255: the run was cancelled
            Log.d("cancel---->", "audio created cancelled by user.");

        } else {
            Log.d("fail---->", String.format("audio created failed with rc=%d and the output below.", returnCode));
            Config.printLastCommandOutput(Log.INFO);
        }
    }
}
