/*
 * Background step run after a successful ffmpeg job in the service. doInBackground removes the
 * head of service.lVideo, then updates the stored row through VideoDaoImpl's prepared update
 * statement inside a transaction. onPostExecute posts an "Audio created successfully."
 * notification that opens AudioPreviewActivity. It then hands the next queued item to the service
 * or, when the queue is empty, clears restartNeeded and stops the service. The notification id and
 * the PendingIntent request code are both requestId + 60.
 */
package app.merge;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.video.db.VideoDao;
import app.video.db.VideoDaoImpl;
import app.video.db.VideoModel;
import audio.editor.paths.PathConfig;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Service.BackgroundService;
import world.media.unlimited.mp3.audio.merger.Ui.AudioPreviewActivity;

public class SaveAudioTask extends AsyncTask {
    public final BackgroundService service;
    public final VideoModel audio;
    public final int requestId;
    public final String outputPath;

    public SaveAudioTask(BackgroundService service, VideoModel audio, int requestId, String outputPath) {
        this.service = service;
        this.audio = audio;
        this.requestId = requestId;
        this.outputPath = outputPath;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Precondition: lVideo is non-empty with the finished job at index 0, otherwise remove(0)
        // throws IndexOutOfBoundsException; this runs on the worker thread.
        service.lVideo.remove(0);
        VideoDao dao = service.database.videoDao();
        String path = this.audio.outputPath;
        // Offset id bound into the update; for example, requestId 3 gives 63, the same value used
        // later for the notification and the PendingIntent.
        int id = this.requestId + 60;
        VideoDaoImpl daoImpl = (VideoDaoImpl) dao;
        // Updates the stored entry inside a transaction
        daoImpl.database.assertNotMainThread();
        // The adapter's shared statement is borrowed here and must be returned via release() in
        // the finally block so it can be reused.
        SupportSQLiteStatement statement = daoImpl.updateAdapter.acquire();
        // Bind slots are 1-based: slot 1 gets the constant 1, slot 2 the offset id, slot 3 the
        // output path, or SQL NULL through bindNull when the path is null.
        statement.bindLong(1, 1);
        statement.bindLong(2, id);
        if (path == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, path);
        }
        daoImpl.database.beginTransaction();
        // setTransactionSuccessful() runs only when executeUpdateDelete() returns normally;
        // endTransaction() always runs, even after an exception.
        try {
            statement.executeUpdateDelete();
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            daoImpl.updateAdapter.release(statement);
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        // The result is always null, because doInBackground returns null.
        super.onPostExecute((Void) o);
        // After remove(0), a non-empty list means further jobs are still queued.
        if (service.lVideo.size() > 0) {
            // The finished path is published in the static PathConfig field before the
            // notification is posted.
            PathConfig.renamedAudioPath = outputPath;
            Intent intent = new Intent(service, AudioPreviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_UPDATE_CURRENT with request code requestId + 60 reuses any pending intent
            // already made with that code and refreshes its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(service, requestId + 60, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // On Android 8.0 and later, this channel id must already be registered, or the
            // notification is not shown.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(service, "ForegroundServiceChannel");
            notification.setContentTitle("Audio created successfully.");
            notification.setSmallIcon(R.drawable.icon128);
            notification.setDefaults(Notification.DEFAULT_SOUND);
            notification.setContentIntent(pendingIntent);
            notification.setAutoCancel(true);
            Notification notification1 = notification.build();
            // Posting with the same id as an earlier job with this requestId replaces that
            // notification instead of adding a second one.
            service.notificationManager.notify(requestId + 60, notification1);
            // Hands the new head of the queue to the service, with 0 as the second argument.
            service.processVideo(service.lVideo.get(0), 0);
        } else {
            // Last job done: restartNeeded is cleared before the service stops itself.
            service.restartNeeded = false;
            PathConfig.renamedAudioPath = outputPath;
            Intent intent = new Intent(service, AudioPreviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(service, requestId + 60, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notification = new NotificationCompat.Builder(service, "ForegroundServiceChannel");
            notification.setContentTitle("Audio created successfully.");
            notification.setSmallIcon(R.drawable.icon128);
            notification.setDefaults(Notification.DEFAULT_SOUND);
            notification.setContentIntent(pendingIntent);
            notification.setAutoCancel(true);
            Notification notification1 = notification.build();
            service.notificationManager.notify(requestId + 60, notification1);
            Log.d("stop---->", "service-----------");
            Intent intent2 = new Intent(service, BackgroundService.class);
            // An explicit intent for BackgroundService stops the service this task belongs to.
            service.stopService(intent2);
        }

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }
}
