/*
 * Lets the user preview an audio file and cut a span of it, set by two millisecond markers on a
 * range bar, into a new MP3 with FFmpeg. The file comes from PathConfig.selectedAudioPath.
 * onCreate loads the cover art and duration, sizes both seek bars to that duration and prepares a
 * MediaPlayer. Play runs the player from trimStart while progressUpdater moves the position bar
 * once a second and a worker thread watches for trimEnd. The markers are static fields, so they
 * outlive one instance until initializeSeekbars zeroes them. Done either starts TrimAudioTask at
 * once or first asks for a name, depending on PathConfig.pendingVideoPath.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.utility.MediaUtils;
import audio.editor.paths.PathConfig;
import app.audio.listeners.AudioTrimmerAdListener;
import app.audio.listeners.TrimmerCompletionListener;
import app.audio.listeners.TrimmerRangeChangeListener;
import app.audio.listeners.TrimmerSeekListener;
import app.audio.listeners.TrimSaveClickListener;
import app.audio.listeners.TrimProgressListener;

/**
 * Every button registered in onCreate sends its clicks to onClick, which picks the action by view
 * id.
 */
public class AudioTrimmerActivity extends AppCompatActivity implements View.OnClickListener {
    public CrystalRangeSeekbar rangeSeekbar;
    public CrystalSeekbar controllerSeekbar;
    /**
     * Trim markers in milliseconds, the same unit as the player position and the range bar.
     * Because they are static, values from an earlier instance stay until initializeSeekbars
     * resets them.
     */
    public static long trimStart = 0, trimEnd = 0;
    public File sourceFile;
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public long audioLength;
    public long currentSecond;
    /**
     * Parsed from METADATA_KEY_DURATION, so it holds the track length in milliseconds, e.g. 185000
     * for a 3:05 track; the bars, formatSeconds and the watcher thread all use it in that unit.
     */
    public int durationSeconds;
    public static final int DEFAULT_VALUE = 0;
    /**
     * loadingDialog belongs to TrimAudioTask's run, and nameDialog to the naming step in
     * trimAudio.
     */
    public Dialog loadingDialog, nameDialog;
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // super.onBackPressed already begins closing the activity; a running player is then
        // stopped before finish is called again.
        super.onBackPressed();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        AudioTrimmerActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_done:
                // Preview playback is paused as the pause button does, so play still works if the
                // name is cancelled.
                if (mediaPlayer.isPlaying()) {
                    onClick(playButton);
                }
                // With a non-empty pendingVideoPath the trim runs at once into a timestamped file;
                // otherwise trimAudio shows a naming dialog and hands the current markers to
                // TrimSaveClickListener.
                if (!PathConfig.pendingVideoPath.equalsIgnoreCase("")) {
                    System.out.println("EditAudiosedit_trimmer--------");
                    new TrimAudioTask(trimStart, trimEnd).execute();
                } else {
                    System.out.println("trimAudiostrimmer--------");
                    trimAudio(trimStart, trimEnd);
                }
                break;
            case R.id.img_play:
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        // Playback always restarts from the start marker rather than from the
                        // point where it was paused.
                        mediaPlayer.seekTo((int) trimStart);
                        mediaPlayer.start();
                        // progressUpdater reposts itself every 1000 ms, so this call starts a
                        // repeating loop rather than a single update; an earlier press's loop is
                        // removed first.
                        handler.removeCallbacks(progressUpdater);
                        progressUpdater.run();
                        playButton.setImageResource(R.drawable.pause);

                        // Once the trim end is reached, jump to the end of the track so playback completes
                        (playerThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The loop ends when the position reaches trimEnd, a player
                                    // call throws, or pause interrupts it.
                                    while (!Thread.currentThread().isInterrupted()) {
                                        // The check polls without sleeping, so it runs
                                        // continuously on this thread for as long as playback
                                        // lasts.
                                        if (mediaPlayer.getCurrentPosition() >= trimEnd) {
                                            mediaPlayer.pause();
                                            // durationSeconds is in milliseconds, so for a 185000
                                            // ms track this seeks to 184999, just short of the
                                            // end, and the completion listener then fires.
                                            mediaPlayer.seekTo(durationSeconds - 1);
                                            mediaPlayer.start();
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })).start();
                    } else {
                        mediaPlayer.pause();
                        // The interrupt ends the watcher loop, so the next play press does not
                        // leave two watchers running.
                        playerThread.interrupt();
                        playButton.setImageResource(R.drawable.play);
                    }

                }
                break;
            case R.id.img_left1:
                // The start marker moves left in 1000 ms steps only while it is above 1000, so it
                // never goes below zero. For example 2500 becomes 1500, then 500, and after that
                // it stays. The bar's start bounds are rebuilt with the end pinned at trimEnd.
                if (leftMarker > 1000) {
                    rangeSeekbar.minStartValue = rangeSeekbar.absoluteMinStartValue = leftMarker - 1000;
                    rangeSeekbar.maxStartValue = rangeSeekbar.absoluteMaxStartValue = trimEnd;
                    rangeSeekbar.apply();
                    leftMarker -= 1000;
                }
                break;
            case R.id.img_right1:
                // The start marker moves right by 1000 ms with no upper check. From the initial
                // -1, the first press gives 999.
                rangeSeekbar.minStartValue = rangeSeekbar.absoluteMinStartValue = leftMarker + 1000;
                rangeSeekbar.maxStartValue = rangeSeekbar.absoluteMaxStartValue = trimEnd;
                rangeSeekbar.apply();
                leftMarker += 1000;
                break;
            case R.id.img_left2:
                // The end-marker buttons mirror the start ones: the bar's maximum start value and
                // trimEnd shift together by 1000 ms, while the minimum stays at leftMarker.
                rangeSeekbar.maxStartValue = rangeSeekbar.absoluteMaxStartValue = trimEnd - 1000;
                rangeSeekbar.minStartValue = rangeSeekbar.absoluteMinStartValue = leftMarker;
                rangeSeekbar.apply();
                trimEnd -= 1000;
                break;
            case R.id.img_right2:
                rangeSeekbar.maxStartValue = rangeSeekbar.absoluteMaxStartValue = trimEnd + 1000;
                rangeSeekbar.minStartValue = rangeSeekbar.absoluteMinStartValue = leftMarker;
                rangeSeekbar.apply();
                trimEnd += 1000;
                break;
        }

    }

    /**
     * Runs FFmpeg off the main thread behind a progress dialog the user cannot dismiss. When the
     * work ends, whatever its result, onPostExecute closes the activity.
     */
    public class TrimAudioTask extends AsyncTask<Void, String, String> {


        public long startTime;
        public long endTime;

        public TrimAudioTask(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public String doInBackground(Void... voids) {
            trimAudioTask(startTime, endTime, DEFAULT_VALUE);
            return null;
        }

        /**
         * Output goes to EditTrim_ plus a yyyyMMddHHmmss stamp plus .mp3 inside editSongDir, and
         * outputPath keeps its absolute path.
         */
        public void trimAudioTask(long stTime, long endTime, int diffStopStart) {
            String setFileName = "";

            // The folder is created on demand, because HomeActivity's merge option deletes
            // editSongDir itself.
            if (!PathConfig.editSongDir.exists())
                PathConfig.editSongDir.mkdirs();

            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());

            setFileName = "EditTrim_" + timeStamp + ".mp3";

            File f = new File(PathConfig.editSongDir, setFileName);
            outputPath = f.getAbsolutePath();
            long stopMillis, startMillis, diff;
            startMillis = stTime;
            stopMillis = endTime;
            diff = (stopMillis - startMillis);
            System.out.println("trim_start_value-----" + startMillis);
            System.out.println("trim_stop_value-----" + stopMillis);
            System.out.println("diff_trim-----" + diff);
            // -ss gives the start offset and -t the length, both formatted to whole seconds by
            // formatMillis. For example, markers 5000 and 65000 give -ss 00:05 -t 01:00, and 5500
            // would also become 00:05.
            String command[] = {"-i", audioPath, "-ss", formatMillis(startMillis), "-t", formatMillis(diff), outputPath};
            // This temporary player is used only to read the duration and is released right away.
            // create returns null for a file the platform player cannot open; videoLength then
            // keeps its value and ffmpeg trims all the same.
            MediaPlayer mp = MediaPlayer.create(AudioTrimmerActivity.this, Uri.fromFile(new File(audioPath)));
            if (mp != null) {
                videoLength = mp.getDuration();
                Log.d("duration-->", "" + videoLength);
                mp.release();
            }

            Log.d("videoLength---->", "" + videoLength);
            // The callback is registered before execute, so statistics reported during this run
            // reach TrimProgressListener.
            Config.enableStatisticsCallback(new TrimProgressListener(AudioTrimmerActivity.this));

            // FFmpeg.execute blocks this background thread until the command ends and returns its
            // exit code. In mobile-ffmpeg, 0 means success and 255 means the run was cancelled.
            int rc = FFmpeg.execute(command);
            if (rc == 0) {
                Log.d("sucesss---->", "audio Edittrim completed successfully.");
                Log.d("sucesss--------", "" + outputPath);
                // The result path is kept in the shared static PathConfig.trimmedAudioPath, and
                // only after a successful run.
                PathConfig.trimmedAudioPath = outputPath;

            } else {
                loadingDialog.dismiss();
                if (rc == 255) {
                    Log.d("cancel---->", "audio Edittrim cancelled by user.");

                } else {
                    Log.d("fail---->", String.format("audio Edittrim failed with rc=%d and the output below.", rc));
                    Config.printLastCommandOutput(Log.INFO);
                }
            }
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // This runs on the main thread before doInBackground. The dialog is not cancellable,
            // so it stays up until onPostExecute dismisses it.
            loadingDialog = new Dialog(AudioTrimmerActivity.this);
            loadingDialog.setCancelable(false);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
            loadingDialog.setContentView(R.layout.dialog_progress);
            progressText = loadingDialog.findViewById(R.id.tv_text);
            LottieAnimationView lottieAnimationView;
            lottieAnimationView = loadingDialog.findViewById(R.id.lottie);
            lottieAnimationView.playAnimation();
            progressText.setMaxEms(100);
            progressText.setText("please wait...");
            loadingDialog.show();
            loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            loadingDialog.dismiss();
            AudioTrimmerActivity.this.finish();
        }
    }

    /**
     * Input and output are both in milliseconds, truncated to whole seconds, with hours shown only
     * when nonzero. For example, 3723000 gives 01:02:03 and 75000 gives 01:15. A negative value,
     * or one of 24 hours or more, gives 00:00.
     */
    public static String formatMillis(long millis) {
        if (millis < 0 || millis >= 24 * DateUtils.HOUR_IN_MILLIS)
            return "00:00";


        long totalSeconds = millis / 1000;

        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);

        StringBuilder formatBuilder = new StringBuilder();
        // Digits are ASCII in every locale, since ffmpeg reads the result.
        Formatter formatter = new Formatter(formatBuilder, Locale.US);

        String time;
        if (hours <= 0) {
            Object[] timeArgs = {minutes, seconds};
            time = formatter.format("%02d:%02d", timeArgs).toString();
        } else {
            Object[] timeArgs = {hours, minutes, seconds};
            time = formatter.format("%02d:%02d:%02d", timeArgs).toString();
        }

        return time;
    }

    public ImageView leftButton1, rightButton1, leftButton2, rightButton2, audioThumb, backButton, doneButton, playButton;
    public TextView startTimeText, endTimeText, duration1Text, duration2Text, differenceText, audioNameText, progressText, okText, headerText;
    public Handler handler;

    /**
     * Only shows the naming dialog. The markers reach TrimSaveClickListener as long values, so
     * moving the markers while the dialog is open does not change what this save uses.
     */
    private void trimAudio(long startTime, long endTime) {
        nameDialog = new Dialog(this);
        nameDialog.setCancelable(true);
        nameDialog.getWindow().setGravity(Gravity.CENTER);
        nameDialog.setContentView(R.layout.dialog_name);
        EditText namingEdt = nameDialog.findViewById(R.id.edt_name);
        okText = nameDialog.findViewById(R.id.tv_ok);
        okText.setOnClickListener(new TrimSaveClickListener(this, namingEdt, startTime, endTime));
        nameDialog.show();
        nameDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
    }

    public String pendingPath = "";
    public String outputPath = "";
    public int videoLength = 0;
    /**
     * Starts as a thread that is never started, so the pause branch has something to interrupt.
     */
    public Thread playerThread = new Thread();
    public String audioPath = "";
    /**
     * -1 means the start marker has not been moved by the step buttons; initializeSeekbars resets
     * it to -1 in each onCreate.
     */
    public static long leftMarker = -1;
    public int unusedCounter = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audio_trim);
        headerText = findViewById(R.id.tv_header);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText("Audio Trimmer");
        backButton = findViewById(R.id.img_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        doneButton = findViewById(R.id.img_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(this);

        adContainer = findViewById(R.id.ad_view_container);


        audioNameText = findViewById(R.id.tv_audio_name);
        audioThumb = findViewById(R.id.iv_audio_thumb);
        playButton = findViewById(R.id.img_play);
        rangeSeekbar = findViewById(R.id.rangeSeekbar);
        controllerSeekbar = findViewById(R.id.controller_seekbar);
        SeekBar seekBar = findViewById(R.id.sk_duration);
        startTimeText = findViewById(R.id.tv_current);
        endTimeText = findViewById(R.id.tv_end);
        differenceText = findViewById(R.id.tv_difference);

        leftButton1 = findViewById(R.id.img_left1);
        rightButton1 = findViewById(R.id.img_right1);
        duration1Text = findViewById(R.id.tv_duration1);

        leftButton2 = findViewById(R.id.img_left2);
        rightButton2 = findViewById(R.id.img_right2);
        duration2Text = findViewById(R.id.tv_duration2);


        playButton.setOnClickListener(this);
        leftButton1.setOnClickListener(this);
        leftButton2.setOnClickListener(this);
        rightButton1.setOnClickListener(this);
        rightButton2.setOnClickListener(this);

        System.out.println("selected_audio_trim------" + PathConfig.selectedAudioPath);
        audioPath = PathConfig.selectedAudioPath;

        handler = new Handler();
        // This local copy holds the same path as the field and is used for the rest of onCreate.
        String audioPath = this.audioPath;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap albumCover = null;
        try {
            // An unreadable file lands in the catch, which finishes the activity. finish only
            // schedules the close, so the rest of onCreate still runs.
            mmr.setDataSource(audioPath);
            String genere = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);

            System.out.println("gene---" + genere);

            byte[] art = mmr.getEmbeddedPicture();
            mmr.release();
            if (art != null) {
                // Embedded art is decoded straight from its bytes; a null result from decoding
                // falls back to the placeholder below.
                albumCover = BitmapFactory.decodeByteArray(art, 0, art.length);
            }

        } catch (Exception e) {
            e.printStackTrace();
            try {
                mmr.release();
            } catch (IOException ignored) {
            }
            finish();
        }
        if (albumCover != null) {
            audioThumb.setImageBitmap(albumCover);
        } else {
            audioThumb.setImageResource(R.drawable.music_placeholder);
        }
        try {
            Uri uri = Uri.parse(audioPath);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // A second retriever reads the duration through a Uri parsed from the same path.
            mediaMetadataRetriever.setDataSource(this, uri);
            String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaMetadataRetriever.release();
            audioLength = MediaUtils.durationSeconds(this, uri);
            // A missing duration makes parseInt throw. The exception is caught, so durationSeconds
            // stays 0 and initializeSeekbars is skipped.
            durationSeconds = Integer.parseInt(durationStr);
            initializeSeekbars();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //MediaPlayer; the field's own player is released before it is replaced.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();

            Uri myUri = Uri.parse(audioPath);
            mediaPlayer.setDataSource(this, myUri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The name runs from after the last slash to before the last dot, so /music/song.mp3
            // shows song. A path without a dot makes substring throw, and the text is then left
            // unchanged.
            String audioName = audioPath.substring(audioPath.lastIndexOf("/") + 1,
                    audioPath.lastIndexOf("."));
            audioNameText.setText(audioName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both labels show the whole length, e.g. 185000 ms as 03:05.
        duration2Text.setText(formatSeconds(durationSeconds));
        endTimeText.setText(formatSeconds(durationSeconds));
        playButton.setVisibility(View.VISIBLE);
        sourceFile = new File(audioPath);
        long fileSize = sourceFile.length();

        mediaPlayer.setOnCompletionListener(new TrimmerCompletionListener(this));

        rangeSeekbar.setOnRangeSeekbarChangeListener(new TrimmerRangeChangeListener(this));

        controllerSeekbar.setOnSeekbarFinalValueListener(new TrimmerSeekListener(this));
        MobileAds.initialize(this, new AudioTrimmerAdListener(this));


        adView = new AdView(this);
        // The ad request is built after the banner is added. adWidth converts the screen width
        // from pixels to dp, e.g. 1080 px at density 2.75 gives 392 dp for the adaptive size.
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainer.addView(adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest.build());

    }

    /**
     * Runs on the main thread through handler. The finally block reposts even when a player call
     * throws, so the loop stops only through removeCallbacks, as in onDestroy.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    // The millisecond position, in the units of the bar and of trimEnd.
                    currentSecond = mediaPlayer.getCurrentPosition();
                    // Past trimEnd the position thumb is no longer moved, so it never runs beyond
                    // the end marker.
                    if (currentSecond <= trimEnd) {
                        controllerSeekbar.minStartValue = (int) currentSecond;
                        controllerSeekbar.apply();
                    }
                }
            } finally {
                handler.postDelayed(progressUpdater, 1000);
            }
        }
    };


    /**
     * Clears the static markers left by any earlier instance, then sets both bars to span 0 to
     * durationSeconds in milliseconds.
     */
    private void initializeSeekbars() {
        trimStart = 0;
        trimEnd = 0;
        leftMarker = -1;
        rangeSeekbar.absoluteMinValue = rangeSeekbar.minValue = 0;
        rangeSeekbar.absoluteMaxValue = rangeSeekbar.maxValue = durationSeconds;
        rangeSeekbar.absoluteMinStartValue = rangeSeekbar.minStartValue = 0;
        rangeSeekbar.absoluteMaxStartValue = rangeSeekbar.maxStartValue = durationSeconds;
        controllerSeekbar.maxValue = controllerSeekbar.absoluteMaxValue = durationSeconds;
        controllerSeekbar.apply();
        rangeSeekbar.gap = 5;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }
    }

    /**
     * Takes milliseconds and does not wrap minutes into hours. For example, 65000 gives 01:05 and
     * 3725000 gives 62:05.
     */
    public String formatSeconds(long millis) {
        if (millis == 0L) {
            return "00:00";
        }

        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        String minutesString = "" + minutes;
        String secondsString = "" + seconds;
        return ((minutes < 10) ? "0" + minutes : minutesString) +
                ":" + ((seconds < 10) ? "0" + seconds : secondsString);
    }

    @Override
    public void onPause() {
        // Playback pauses, as with the pause button, whenever the activity leaves the foreground;
        // play starts it again on return.
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                onClick(playButton);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the callbacks first keeps progressUpdater from reaching the player after it is
        // released. Nulling the field then makes the later null checks skip it.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
