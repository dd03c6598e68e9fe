/*
 * Runs queued FFmpeg jobs as a foreground service and reports their progress through a
 * notification and local broadcasts. onStartCommand either reloads the stored job list through
 * VideoRepository or appends one VideoModel passed in the intent, then starts the head of lVideo
 * with processVideo. processVideo installs the statistics callback and hands the command to
 * FFmpeg.executeAsync with a ServiceFfmpegCallback that holds this service, so the public fields
 * (lVideo, notificationBuilder, restartNeeded, progressThreshold) are state shared with that
 * callback. Once restartNeeded is set, later start commands only queue jobs, and onDestroy
 * broadcasts to RestarterBroadcastReceiver.
 */
package world.media.unlimited.mp3.audio.merger.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import app.merge.ServiceFfmpegCallback;
import app.video.DatabaseHolder;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import world.media.unlimited.mp3.audio.merger.AudioService.AppDatabase;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.AudioMakerActivity;

public class BackgroundService extends Service {

    public NotificationManager notificationManager;
    /**
     * Upper bound for the progress values the statistics callback shows. It starts at 10 and is
     * raised to 100 by the first update that is shown. processVideo does not reset it, so the
     * raised value carries over to later jobs in this instance.
     */
    public int progressThreshold = 10;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Job queue. Both calls to processVideo pass element 0 with index 0, so the head of this list
     * is always the job that runs.
     */
    public List<VideoModel> lVideo = new ArrayList<>();
    /**
     * Set by processVideo and never cleared in this class. Once true, start commands on the second
     * branch return before starting a job, and onDestroy asks for a restart.
     */
    public boolean restartNeeded;
    public LocalBroadcastManager manager;
    public AppDatabase database;

    public VideoRepository videoLoader;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        System.out.println("onStartCommand>>>>>>>>>>>>>>>inside service============== ");

        database = DatabaseHolder.getInstance(BackgroundService.this).database;
        manager = LocalBroadcastManager.getInstance(this);

        // The first branch runs on a non-null intent whose SERVICE_IS_RUNNING extra is absent or
        // false. A null intent, which a START_STICKY restart delivers, and a SERVICE_IS_RUNNING
        // intent both take the second branch.
        if (intent != null && !intent.getBooleanExtra("SERVICE_IS_RUNNING", false)) {
            videoLoader = new VideoRepository(BackgroundService.this);
            lVideo.clear();
            List list;
            try {
                // get() blocks until the fetch task finishes. On either exception the list is set
                // to an empty one, so no job starts.
                list = (List) videoLoader.new QueryCreatedVideosTask().execute(new Boolean[]{Boolean.FALSE}).get();
                System.out.println("======listlist : " + list);
            } catch (ExecutionException e) {
                e.printStackTrace();
                list = new ArrayList();
            } catch (InterruptedException e) {
                e.printStackTrace();
                list = new ArrayList();
            }
            // lVideo is replaced by the fetched list rather than merged with it, so jobs queued
            // earlier in this instance are dropped here.
            lVideo = list;
            // The manager posts the progress updates on every version. Notification channels exist
            // only from API 26. The channel must exist before the builder below refers to its id.
            // Its sound is cleared so repeated progress updates stay silent.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel serviceChannel = new NotificationChannel("ForegroundServiceChannel", "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
                serviceChannel.setSound(null, null);
                notificationManager.createNotificationChannel(serviceChannel);

            }

            Intent notificationintent = new Intent(BackgroundService.this, AudioMakerActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(BackgroundService.this, 0, notificationintent, 0);


            notificationBuilder = new NotificationCompat.Builder(BackgroundService.this, "ForegroundServiceChannel");
            notificationBuilder.setSmallIcon(R.drawable.icon128);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);

            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.build();

            // Id 1 is the same id the progress callback passes to notify, so progress updates
            // replace the foreground notification instead of adding a second one.
            startForeground(1, notificationBuilder.build());
            Log.d("list2----", "==2=== " + lVideo.size());

            // An empty list, which includes a failed fetch, leaves the service in the foreground
            // with no job running.
            if (lVideo.size() > 0) {
                processVideo(lVideo.get(0), 0);
            }
        } else {
            // processVideo writes to notificationBuilder, and only the first branch creates it.
            // This branch therefore depends on a fresh start having already run in this same
            // instance.
            videoLoader = new VideoRepository(BackgroundService.this);
            if (intent != null && intent.hasExtra("SERVICE_VIDEO_OBJECT")) {
                VideoModel videoObject = (VideoModel) intent.getSerializableExtra("SERVICE_VIDEO_OBJECT");
                if (videoObject != null) {
                    lVideo.add(videoObject);
                }
            }

            // While a job has been started, a job added here is only queued and is not started
            // now.
            if (restartNeeded) {
                return START_STICKY;
            }

            Log.d("list----", "==1===" + lVideo.size());

            if (lVideo.size() > 0) {
                processVideo(lVideo.get(0), 0);
            }
        }
        return START_STICKY;

    }

    /**
     * Puts the job title on the notification and installs a progress callback. It then passes
     * cmdArray to FFmpeg.executeAsync together with a ServiceFfmpegCallback that carries this service, the job
     * and its index.
     */
    public void processVideo(VideoModel videoModel, int index) {
        // Marks the service as busy. onStartCommand and onDestroy both read this flag.
        restartNeeded = true;

        notificationBuilder.setContentTitle(videoModel.notificationTitle);

        Log.d("output_path>>>>>>", "" + videoModel.outputPath);
        Log.d("input_path>>>>>>>>>", "" + videoModel.inputPath);
        Log.d("video_id>>>>>>", "" + videoModel.id);
        Log.d("video_ipath>>>>>>", "" + videoModel.imagePath);
        Log.d("NotificationTitle>>>>>>", "" + videoModel.notificationTitle);

        // Config keeps one static callback, so only the most recently started job reports
        // progress.
        Config.enableStatisticsCallback(new StatisticsCallback() {

            @Override
            public void apply(Statistics arg0) {
                // duration is parsed as a float string and zero is skipped to avoid dividing by
                // it. For example, arg0.getTime() of 15000 against a duration of "60000" gives 25.
                float videoLength = Float.parseFloat(videoModel.duration);
                if (videoLength != 0) {
                    Log.d("videoLength>>>>>>>>>>>", "" + videoLength);
                    // getTime() and duration must be in the same unit for this ratio to be a
                    // percentage. The cast truncates, so 59.9 becomes 59.
                    int progress = (int) (Float.parseFloat(String.valueOf(arg0.getTime())) / videoLength * 100);

                    Log.d("progress_int------>", "" + progress);

                    String eta = progress + "/" + 100;
                    // Only values below progressThreshold reach the notification and the
                    // broadcast. For example, 5 is shown and raises the threshold to 100; 40 is
                    // then shown; 100 is skipped.
                    if (progress >= progressThreshold) {

                    } else {
                        if (progress <= 100) {
                            System.out.println("on_progress>>>>>>>>>" + progress);
                            notificationBuilder.setProgress(100, progress, false); //Max progress
                            notificationBuilder.setContentText(eta);
                            notificationManager.notify(1, notificationBuilder.build());
                            progressThreshold = 100;
                        }
                        // Receivers registered with LocalBroadcastManager for this action get the
                        // percentage together with the job's output path, which tells them which
                        // job it belongs to.
                        Intent intent = new Intent("BROADCAST_ACTION_UPDATE_PROCESS");
                        intent.putExtra("UPDATE_VIDEO_PROGRESS", progress);
                        intent.putExtra("UPDATE_VIDEO_PATH", videoModel.outputPath);
                        manager.sendBroadcast(intent);
                    }
                }
            }
        });

        // executeAsync returns at once. Completion is reported to ServiceFfmpegCallback, which
        // gets this service and the job's index.
        FFmpeg.executeAsync(videoModel.cmdArray, new ServiceFfmpegCallback(this, videoModel, index));


    }


    @Override
    public void onDestroy() {
        // The restart broadcast goes out only after a job has been started in this instance.
        if (restartNeeded) {
            Intent broadcastIntent = new Intent(this, RestarterBroadcastReceiver.class);
            sendBroadcast(broadcastIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound. It is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }


}
