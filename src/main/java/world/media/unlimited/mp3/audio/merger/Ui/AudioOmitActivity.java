/*
 * Lets the user mark a range in the audio file named by PathConfig.selectedAudioPath, preview it,
 * and cut out the audio before that range. onCreate reads the embedded art and the duration, sizes
 * both seekbars in milliseconds, prepares a MediaPlayer, and hands the activity to the range,
 * drag, completion and ad listener classes. The range ends are kept in static fields startSec,
 * endSec and rangeStartMs; the arrow buttons move them, and play and done read them. Done clears
 * PathConfig.cutSongDir and runs OmitTask, whose ffmpeg call writes the opening part of the track
 * to that directory. loadMergeList then gathers that directory's files, sorted, into
 * PathConfig.videoFiles.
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
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.room.Room;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.Locale;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.AudioService.AppDatabase;
import audio.editor.paths.PathConfig;
import app.video.db.VideoRepository;
import app.audio.listeners.AudioOmitAdListener;
import app.audio.listeners.OmitCompletionListener;
import app.audio.listeners.OmitDismissListener;
import app.audio.listeners.OmitFfmpegCallback;
import app.audio.listeners.OmitRangeListener;
import app.audio.listeners.SeekDragListener;

/**
 * One onClick switch handles the seven buttons wired in onCreate: back, done, play and the four
 * arrows. onPause and the done case also call it with playButton, so pausing always goes through
 * the same branch that resets the icon and stops the watcher thread.
 */
public class AudioOmitActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int defaultValue = 0;
    public String audioPath = "";
    /**
     * Holds the adaptive banner that is created in onCreate, because the layout does not contain
     * one.
     */
    public FrameLayout adContainer;
    public AdView adView;
    public TextView dialogText, endTimeText, durationOneText, durationTwoText, currentTimeText, totalTimeText, headerText, audioNameText, dialogOkButton;
    public ImageView playButton, leftButtonOne, rightButtonOne, leftButtonTwo, rightButtonTwo, audioThumb, backButton, doneButton;
    public CrystalSeekbar controllerSeekbar;
    public CrystalRangeSeekbar rangeSeekbar;
    public Dialog progressDialog, spareDialog, alertDialog;
    public Handler handler;
    public String pendingText = "";
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Starts as a thread that is never started, so the field is not null before the first play
     * press.
     */
    public Thread playbackThread = new Thread();
    public String outputPath = "";
    public String secondCutPath = "";
    public File sourceFile;
    public int selectedIndex = defaultValue;
    /**
     * Range start and end, in milliseconds, because play passes startSec to seekTo and compares
     * endSec with the player position. They are static, so their values outlive this activity.
     * onCreate resets both to 0 only after the duration parses; if it does not parse, the values
     * from an earlier screen remain.
     */
    public static long startSec, endSec;
    /**
     * currentSec is the last player position in milliseconds, set by progressUpdater. fileDuration
     * is the same duration as durationMillis, kept as a long for the position bar.
     */
    public long currentSec, fileDuration;
    public int durationMillis;
    /**
     * Stays at -1 until a listener or the right1 arrow sets it. Left1 ignores any value of 1000 or
     * less, so a first right1 press moves it from -1 to 999.
     */
    public static long rangeStartMs = -1L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_cutter);
        headerText = findViewById(R.id.tv_header);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText("Audio Omit");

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
        currentTimeText = findViewById(R.id.tv_current);
        endTimeText = findViewById(R.id.tv_end);
        totalTimeText = findViewById(R.id.tv_total);
        leftButtonOne = findViewById(R.id.img_left1);
        rightButtonOne = findViewById(R.id.img_right1);
        durationOneText = findViewById(R.id.tv_duration1);
        leftButtonTwo = findViewById(R.id.img_left2);
        rightButtonTwo = findViewById(R.id.img_right2);
        durationTwoText = findViewById(R.id.tv_duration2);
        playButton.setOnClickListener(this);
        leftButtonOne.setOnClickListener(this);
        leftButtonTwo.setOnClickListener(this);
        rightButtonOne.setOnClickListener(this);
        rightButtonTwo.setOnClickListener(this);

        System.out.println("selected_audio_cut------" + PathConfig.selectedAudioPath);
        audioPath = PathConfig.selectedAudioPath;
        handler = new Handler();

        // Use the embedded album art as thumbnail, if the file has one
        MediaMetadataRetriever thumbRetriever = new MediaMetadataRetriever();
        Bitmap thumb = null;
        try {
            thumbRetriever.setDataSource(audioPath);
            byte[] embeddedPicture = thumbRetriever.getEmbeddedPicture();
            thumbRetriever.release();
            if (embeddedPicture != null) {
                thumb = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                thumbRetriever.release();
            } catch (IOException ignored) {
            }
            // finish only queues the close, so the rest of onCreate still runs and the placeholder
            // image is set below.
            finish();
        }
        if (thumb != null) {
            audioThumb.setImageBitmap(thumb);
        } else {
            audioThumb.setImageResource(R.drawable.music_placeholder);
        }

        try {
            Uri u = Uri.parse(audioPath);
            MediaMetadataRetriever mdr;
            mdr = new MediaMetadataRetriever();
            mdr.setDataSource(AudioOmitActivity.this, u);
            // The duration comes back as a string of milliseconds. If it is null or not a number,
            // parsing throws into the catch below, and the bars keep their layout values.
            String durationStr = mdr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mdr.release();
            fileDuration = Long.parseLong(durationStr);
            durationMillis = Integer.parseInt(durationStr);
            startSec = defaultValue;
            endSec = defaultValue;
            rangeStartMs = -1L;

            // The bar's absolute bounds and both thumbs span 0 to the full length, so at first the
            // whole track is selected. A 185,000 ms file gives 0.0F to 185000.0F.
            rangeSeekbar.absoluteMinValue = 0.0F;
            rangeSeekbar.minValue = 0.0F;
            rangeSeekbar.absoluteMaxValue = (float) durationMillis;
            rangeSeekbar.maxValue = (float) durationMillis;

            rangeSeekbar.absoluteMinStartValue = 0.0F;
            rangeSeekbar.minStartValue = 0.0F;
            rangeSeekbar.absoluteMaxStartValue = (float) durationMillis;
            rangeSeekbar.maxStartValue = (float) durationMillis;

            // The position bar uses the same millisecond scale, so progressUpdater can set player
            // positions on it directly.
            controllerSeekbar.maxValue = fileDuration;
            controllerSeekbar.absoluteMaxValue = fileDuration;
            controllerSeekbar.apply();
            rangeSeekbar.gap = 5;

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The field's own player is released before it is replaced.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            Uri u = Uri.parse(audioPath);
            mediaPlayer.setDataSource(AudioOmitActivity.this, u);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Takes the text between the last slash and the last dot, so "/sdcard/Music/song.mp3"
            // gives "song". With no dot after the last slash, substring throws and the label is
            // left unchanged.
            String name = audioPath.substring(audioPath.lastIndexOf("/") + 1, audioPath.lastIndexOf("."));
            audioNameText.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows the total length as a clock; 185,000 ms becomes "03:05".
        durationTwoText.setText(formatClock(durationMillis));
        playButton.setVisibility(View.VISIBLE);

        sourceFile = new File(audioPath);
        sourceFile.length();

        // The listeners receive the activity itself and reach its public fields from there.
        mediaPlayer.setOnCompletionListener(new OmitCompletionListener(AudioOmitActivity.this));

        /*
        These are handled from crystal range slider.
         */
        rangeSeekbar.setOnRangeSeekbarChangeListener(new OmitRangeListener(AudioOmitActivity.this));
        controllerSeekbar.setOnSeekbarFinalValueListener(new SeekDragListener(AudioOmitActivity.this));

        MobileAds.initialize(this, new AudioOmitAdListener(AudioOmitActivity.this));

        // The banner width in dp is the screen width in pixels divided by the density. For
        // example, 1080 px at density 2.625 gives 411 dp, and that width sets the anchored
        // adaptive size.
        adView = new AdView(AudioOmitActivity.this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                AudioOmitActivity.this, (int) (metrics.widthPixels / metrics.density));
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    /**
     * The finally block reposts this runnable every 1000 ms even if reading the position throws,
     * so the chain keeps ticking once started, until onDestroy removes it.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    // The millisecond position, in the units of the bar and of endSec.
                    currentSec = mediaPlayer.getCurrentPosition();
                    // The thumb follows playback only up to the range end. After the play thread
                    // jumps past endSec, the bar stays where it was. While endSec is 0, the bar
                    // moves only at position 0.
                    if (currentSec <= endSec) {
                        controllerSeekbar.minStartValue = (int) currentSec;
                        controllerSeekbar.apply();
                    }
                }
            } finally {
                handler.postDelayed(progressUpdater, 1000);

            }
        }
    };

    /**
     * Its own startSec field hides the activity's static field of the same name, so the command
     * uses the value taken when the task was created.
     */
    public class OmitTask extends AsyncTask<Void, String, String> {
        public long startSec;

        public OmitTask(long mSec) {
            this.startSec = mSec;
        }

        @Override
        public String doInBackground(Void... voids) {
            // cutSongDir may have just been deleted by the done button, so it is created again
            // before writing.
            File file = PathConfig.cutSongDir;
            if (!file.exists()) {
                file.mkdirs();
            }
            outputPath = new File(file, "Omitsong1" + ".mp3").getAbsolutePath();
            System.out.println("omit_start_value1-----" + formatMillis(0));
            System.out.println("omit_stop_value1-----" + formatMillis(startSec));
            // Copies from 00:00 for a length of startSec, giving the part of the track before the
            // range. formatMillis drops the milliseconds, so a start of 42,500 ms becomes "-t
            // 00:42".
            String[] leftCmds = {"-i", audioPath, "-ss", formatMillis(0), "-t", formatMillis(startSec), outputPath};
            // executeAsync returns at once. doInBackground and onPostExecute therefore finish
            // before ffmpeg does, and the work after the cut is left to OmitFfmpegCallback.
            FFmpeg.executeAsync(leftCmds, new OmitFfmpegCallback(AudioOmitActivity.this));
            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it stays on screen until other code dismisses it.
            // Its background is set after show.
            progressDialog = new Dialog(AudioOmitActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            progressDialog.setContentView(R.layout.dialog_progress);
            dialogText = progressDialog.findViewById(R.id.tv_text);
            LottieAnimationView lottie = (LottieAnimationView) progressDialog.findViewById(R.id.lottie);
            lottie.playAnimation();
            dialogText.setMaxEms(100);
            dialogText.setText("please wait...");
            progressDialog.show();
            progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);

        }
    }

    /**
     * Minutes are not wrapped into hours: 65,000 gives "01:05", and 3,725,000 gives "62:05".
     * Seconds are truncated, so 1,999 gives "00:01".
     */
    public String formatClock(long ms) {
        if (ms == 0) {
            return "00:00";
        } else {
            long seconds = (ms / 1000) % 60;
            long minutes = ((ms / 1000) / 60);
            String finalResult = minutes + "";
            String Seconds = seconds + "";
            if (minutes < 10) {
                finalResult = "0" + minutes;
            }
            if (seconds < 10) {
                Seconds = "0" + seconds;
            }

            return finalResult + ":" + Seconds;
        }
    }

    /**
     * Returns "00:00" for negative input and for 24 hours or more. Otherwise it gives MM:SS, or
     * HH:MM:SS once an hour is reached: 65,000 gives "01:05" and 3,725,000 gives "01:02:05".
     * Digits are ASCII in every locale, since ffmpeg reads the result.
     */
    public static String formatMillis(long millis) {
        String result = "00:00";
        if (millis >= 0 && millis < (24 * DateUtils.HOUR_IN_MILLIS)) {
            long seconds = millis / DateUtils.SECOND_IN_MILLIS;
            int minutes = (int) (seconds / 60);
            int hours = (minutes / 60);
            int remainderMinutes = minutes - (hours * 60);
            // This is seconds minus minutes × 60. For 3,725,000 ms that is 3725 − 62 × 60 = 5.
            int remainderSeconds = (int) (seconds - (minutes * DateUtils.MINUTE_IN_MILLIS / DateUtils.SECOND_IN_MILLIS));
            StringBuilder formatBuilder = new StringBuilder();
            Formatter formatter = new Formatter(formatBuilder, Locale.US);
            if (hours > 0) {
                result = formatter.format("%02d:%02d:%02d", hours, remainderMinutes, remainderSeconds).toString();
            } else {
                result = formatter.format("%02d:%02d", remainderMinutes, remainderSeconds).toString();
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is released here only if it is still playing, else at onDestroy. Nulling it
        // makes the null checks in onClick and progressUpdater skip it afterwards.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses as the pause button does, so play starts again on return.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            onClick(playButton);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_done:
                // Clears earlier outputs, including the directory itself, before a new omit.
                // OmitTask recreates the directory before it writes.
                deleteRecursively(new File(PathConfig.cutSongDir.getAbsolutePath()));
                System.out.println("startFromSec----" + startSec);
                System.out.println("endAtSec----" + endSec);
                System.out.println("millSecond----" + durationMillis);

                AppDatabase db = Room.databaseBuilder(this,
                        AppDatabase.class, "VideoEditor").build();

                VideoRepository videoRepository = new VideoRepository(this);
                System.out.println("database>>>>>>>>" + videoRepository.getAllVideos());
                System.out.println("database_size>>>>>>>>>" + videoRepository.getAllVideos().size());

                // The cut runs only when the range touches neither end of the track. For a 200,000
                // ms file, a start of 0 or an end of 200,000 shows the txt_omit_limit alert
                // instead.
                if (startSec != 0 && endSec != durationMillis) {
                    // Pauses as the pause button does, so play still works if the name is cancelled.
                    if (mediaPlayer.isPlaying()) {
                        onClick(playButton);
                    }
                    new OmitTask(startSec).execute();
                } else {
                    String omitLimitAlert = getString(R.string.txt_omit_limit);
                    alertDialog = new Dialog(AudioOmitActivity.this);
                    alertDialog.setCancelable(true);
                    alertDialog.getWindow().setGravity(Gravity.CENTER);
                    alertDialog.setContentView(R.layout.dialog_alert);
                    dialogText = alertDialog.findViewById(R.id.tv_text);
                    dialogOkButton = alertDialog.findViewById(R.id.tv_ok);
                    dialogText.setText(omitLimitAlert);
                    dialogOkButton.setOnClickListener(new OmitDismissListener(AudioOmitActivity.this));
                    alertDialog.show();
                    alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);

                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_play:
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        // Playback always restarts from the range start rather than from where it
                        // was paused. The long is cast to the int that seekTo takes.
                        mediaPlayer.seekTo((int) startSec);
                        mediaPlayer.start();
                        // Ends the chain of an earlier press before this one starts its own.
                        handler.removeCallbacks(progressUpdater);
                        // Runs the first tick at once, and each tick then posts the next one.
                        progressUpdater.run();
                        playButton.setImageResource(R.drawable.pause);
                        // Waits until playback reaches the range end, then jumps to the end of the track
                        (playbackThread = new Thread(new Runnable() {
                            public void run() {
                                try {
                                    while (mediaPlayer.getCurrentPosition() < endSec) {
                                        if (Thread.currentThread().isInterrupted()) return;
                                    }
                                    mediaPlayer.pause();
                                    mediaPlayer.seekTo(durationMillis - 1);
                                    mediaPlayer.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })).start();
                    } else {
                        mediaPlayer.pause();
                        // Stops the waiting loop, so a later play press does not leave two threads
                        // racing to jump.
                        playbackThread.interrupt();
                        playButton.setImageResource(R.drawable.play);
                    }
                }
                break;
            case R.id.img_left1:
                // The guard keeps the start above zero: 1,500 ms steps down to 500 ms, and the
                // next press does nothing. Each arrow case writes both thumb values and the
                // absolute bounds before apply, so the bar redraws with the new range.
                if (rangeStartMs > 1000) {
                    rangeSeekbar.absoluteMinStartValue = rangeStartMs = rangeStartMs - 1000;
                    rangeSeekbar.absoluteMaxStartValue = endSec;
                    rangeSeekbar.maxStartValue = endSec;
                    rangeSeekbar.minStartValue = rangeStartMs;
                    rangeSeekbar.apply();
                }
                break;
            case R.id.img_right1:
                // Unlike left1, this case has no guard and always adds 1000 ms.
                rangeSeekbar.absoluteMinStartValue = rangeStartMs = rangeStartMs + 1000;
                rangeSeekbar.absoluteMaxStartValue = endSec;
                rangeSeekbar.maxStartValue = endSec;
                rangeSeekbar.minStartValue = rangeStartMs;
                rangeSeekbar.apply();
                break;
            case R.id.img_left2:
                // Moves the range end by 1000 ms per press; an end of 30,000 ms becomes 29,000 ms.
                // Right2 below adds the same amount.
                rangeSeekbar.absoluteMaxStartValue = endSec = endSec - 1000;
                rangeSeekbar.maxStartValue = endSec;
                rangeSeekbar.minStartValue = rangeStartMs;
                rangeSeekbar.absoluteMinStartValue = rangeStartMs;
                rangeSeekbar.apply();
                break;
            case R.id.img_right2:
                rangeSeekbar.absoluteMaxStartValue = endSec = endSec + 1000;
                rangeSeekbar.maxStartValue = endSec;
                rangeSeekbar.minStartValue = rangeStartMs;
                rangeSeekbar.absoluteMinStartValue = rangeStartMs;
                rangeSeekbar.apply();
                break;
        }

    }

    /**
     * Deletes depth first, because File.delete fails on a directory that still has children. The
     * log line is written whatever delete returns.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] childFiles = fileOrDirectory.listFiles();
            if (childFiles != null) {
                for (File child : childFiles) {
                    deleteRecursively(child);
                }
            }
        }
        fileOrDirectory.delete();
        Log.v("delete-->", "Delete file successful.");
    }


    /**
     * Rebuilds the shared PathConfig.videoFiles from the files in cutSongDir, sorted by absolute
     * path as plain strings. "Omitsong1.mp3" sorts before "Omitsong2.mp3", but "Omitsong10.mp3"
     * sorts before "Omitsong2.mp3". If the directory does not exist, it returns an empty list.
     */
    public final ArrayList<String> loadMergeList() {
        PathConfig.videoFiles = new ArrayList<String>();
        File f = PathConfig.cutSongDir;
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files.length > 0) {
                Log.d("mergelist_size-->", "" + files.length);
                for (int i = 0; i < files.length; i++) {
                    PathConfig.videoFiles.add(files[i].getAbsolutePath());
                }

                Log.d("selected_mergelist-->", "" + PathConfig.videoFiles.size());

            }
        }
        Collections.sort(PathConfig.videoFiles);

        return PathConfig.videoFiles;
    }


}
