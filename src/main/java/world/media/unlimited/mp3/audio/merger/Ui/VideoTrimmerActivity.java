/*
 * Lets the user pick a time range of a video, preview it in an ExoPlayer view with eight thumbnail
 * frames and a range seekbar, and queue a job that writes that range out as an .mp3 file. onCreate
 * sets up the header buttons, the banner ad and the step buttons. onPostCreate then builds the
 * player, reads the source URI and duration, and calls readIntentOptions, which calls
 * preparePlayer, which calls setupSeekbars, so each step relies on fields set by the one before.
 * The range lives in shared fields (minValueMs, endMs and the static startSecond) that the
 * progress poll, togglePlayback, the step buttons and the name dialog read or change. The done and
 * skip buttons pause playback and open showNameDialog, which stores a VideoModel through
 * VideoRepository and hands it to AudioMakerActivity, while onDestroy tears down the player and
 * stops the poll.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.exoplayer2.AudioBecomingNoisyManager;
import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ReleaseTimeoutInvocation;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.StreamVolumeManager;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.WakeLockManager;
import com.google.android.exoplayer2.WifiLockManager;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.utility.MediaUtils;
import app.model.AudioItem;
import audio.editor.paths.PathConfig;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import app.audio.listeners.TrimRangeListener;
import app.audio.listeners.TrimSeekListener;
import app.audio.listeners.TrimmerCallback;
import app.audio.listeners.TrimmerCancelListener;
import app.audio.listeners.TrimmerClickListener;
import app.audio.listeners.VideoTrimmerAdListener;

public class VideoTrimmerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Trim start: passed as the -ss value when exporting and used by togglePlayback as the rewind
     * target; the skip button resets it to 0.
     */
    public long minValueMs = 0L;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public ImageView playPauseButton;
    public CrystalRangeSeekbar rangeSeekbar;
    public TextView startDurationText;
    public TextView endDurationText;

    public CrystalSeekbar playheadSeekbar;
    public Handler uiHandler;
    public ImageView[] thumbnailViews;
    public Uri sourceUri;
    /**
     * Set when the player reports playback state 4 and cleared on state 3; togglePlayback checks
     * it to restart from minValueMs.
     */
    public boolean playbackEnded;
    /**
     * Polls the player once a second and converts its millisecond position to whole seconds, so
     * 12,500 ms gives 12. While playback is requested it pauses once that second passes endMs, and
     * otherwise moves the playhead seekbar to it.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                currentSecond = player.getCurrentPosition() / 1000;
                if (player.getPlayWhenReady()) {
                    long currentSecond2 = currentSecond;
                    if (currentSecond2 > endMs) {
                        player.setPlayWhenReady(false);
                    } else {
                        playheadSeekbar.minStartValue = (int) currentSecond2;
                        playheadSeekbar.apply();
                    }
                }
            } finally {
                // Reposting in finally keeps the poll going whichever branch ran; onDestroy
                // removes every pending post of this runnable.
                uiHandler.postDelayed(progressUpdater, 1000);
            }
        }
    };
    /**
     * Trim end, compared against currentSecond in the same unit. setupSeekbars sets it to
     * totalDurationMs or rangeEndMs, and the second pair of step buttons moves it by one. The
     * export length is endMs minus minValueMs.
     */
    public long endMs = 0;
    /**
     * Filled from MediaUtils.durationSeconds before readIntentOptions runs; it is the fallback for
     * zero-valued options and the maximum of both seekbars.
     */
    public long totalDurationMs;
    /**
     * Duration read with a MediaPlayer at export time and stored as the job's duration string; it
     * stays 0 if that probe fails on the first export.
     */
    public int sourceDurationMs = 0;
    /**
     * Static, so its value is shared by every instance of this activity; setupSeekbars resets it
     * to 0 and the first pair of step buttons moves it by one.
     */
    public static long startSecond = 0;
    /**
     * Last polled playback position in whole seconds, written only by progressUpdater.
     */
    public long currentSecond;
    public TextView headerText;
    public ImageView skipButton;
    public FrameLayout adContainer;
    public AdView adView;
    public ImageView backButton;
    public ImageView backButtonUnused;
    public ImageView leftStep1Button;
    public ImageView rightStep1Button;
    public TextView durationText1;
    public ImageView leftStep2Button;
    public ImageView rightStep2Button;
    public TextView durationText2;
    public TextView differenceText;
    public TextView okButton;
    /**
     * Output directory from the options; readIntentOptions creates it and checks that the result
     * is a directory.
     */
    public String destinationPath;
    /**
     * Absolute path of the .mp3 file chosen in the name dialog.
     */
    public String outputPath;
    /**
     * Taken from the options' fadeIn flag; when true, setupSeekbars hides the playhead seekbar.
     */
    public boolean hidePlayhead;

    public Dialog nameDialog;
    /**
     * Time of the last accepted OK tap, from elapsedRealtime, used for the 800 ms debounce.
     */
    public long lastClickTime;
    /**
     * Ranges from 0 to 3 and is picked from the option's duration mode ordinal; setupSeekbars
     * configures the range seekbar differently for each value.
     */
    public int trimMode;
    /**
     * Used only in mode 3 and read from the first two entries of the option's waveform array.
     */
    public long rangeStartMs;
    public long rangeEndMs;
    /**
     * Mode 1 fixed-gap value; it falls back to totalDurationMs when the option gives 0.
     */
    public long limitMs;
    /**
     * Mode 2 value used as both the maximum start and the gap; it falls back to totalDurationMs
     * when the option gives 0.
     */
    public long fixedEndMs;

    /**
     * Reads the AudioItem extra, copies its fields into trimMode, destinationPath, hidePlayhead
     * and the limits, and then prepares the player. It must run after totalDurationMs and
     * sourceUri are set, because zero-valued options fall back to the duration and preparePlayer
     * uses the URI. Only IllegalArgumentException is caught here; a missing extra gives a
     * NullPointerException that reaches onPostCreate's catch.
     */
    public final void readIntentOptions() {
        try {
            AudioItem audioItem = (AudioItem) getIntent().getParcelableExtra("trim_video_option");
            // Ordinals 1, 2 and 3 map to the same mode number; ordinal 0 and any higher ordinal
            // give mode 0.
            switch (audioItem.durationMode.ordinal()) {
                case 1:
                    trimMode = 1;
                    break;
                case 2:
                    trimMode = 2;
                    break;
                case 3:
                    trimMode = 3;
                    break;
                default:
                    trimMode = 0;
                    break;
            }

            destinationPath = audioItem.path;
            hidePlayhead = audioItem.fadeIn;
            limitMs = audioItem.startMs;
            // Zero means no limit was given, so startMs 0 with a duration of 60 gives limitMs 60.
            if (limitMs == 0L) {
                limitMs = totalDurationMs;
            }

            fixedEndMs = audioItem.endMs;
            if (fixedEndMs == 0L) {
                fixedEndMs = totalDurationMs;
            }

            // In mode 3 the waveform array must hold at least two entries, and each zero entry is
            // replaced by totalDurationMs.
            if (trimMode == 3) {
                long[] trimRange = audioItem.waveform;
                rangeStartMs = trimRange[0];
                rangeEndMs = trimRange[1];
                rangeStartMs = rangeStartMs == 0 ? totalDurationMs : rangeStartMs;
                rangeEndMs = rangeEndMs == 0 ? totalDurationMs : rangeEndMs;
            }

            if (this.destinationPath != null) {
                File outputDir = new File(this.destinationPath);
                // mkdirs can fail without throwing, so isDirectory below is the real check. When
                // that check fails, the throw skips preparePlayer and only the stack trace is
                // printed.
                outputDir.mkdirs();
                this.destinationPath = String.valueOf(outputDir);
                if (!outputDir.isDirectory()) {
                    throw new IllegalArgumentException("Destination file path error " + this.destinationPath);
                }
            }

            // Reached only when nothing above threw, so a bad destination leaves the player
            // unprepared and the seekbars unset.
            preparePlayer(sourceUri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog asking for the output name. Its OK button builds the output path, debounces
     * repeated taps, probes the source duration, stores the extraction job and opens
     * AudioMakerActivity.
     */
    public final void showNameDialog() {
        Dialog dialog = new Dialog(this);
        this.nameDialog = dialog;
        dialog.setCancelable(true);
        this.nameDialog.getWindow().setGravity(Gravity.CENTER);
        this.nameDialog.setContentView(R.layout.dialog_name);
        final EditText nameInput = (EditText) this.nameDialog.findViewById(R.id.edt_name);
        TextView textView = (TextView) this.nameDialog.findViewById(R.id.tv_ok);
        this.okButton = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File mediaFile;
                String inputName = nameInput.getText().toString();
                File videoToMp3Dir = PathConfig.videoToMp3Dir;
                // The output folder from PathConfig is created on demand before any file path is
                // built inside it.
                if (!videoToMp3Dir.exists()) {
                    videoToMp3Dir.mkdirs();
                }
                String time = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
                // A typed name is used as given with .mp3 appended; an empty name falls back to
                // VideoToMp3_ followed by the timestamp.
                if (!inputName.equalsIgnoreCase("")) {
                    mediaFile = new File(videoToMp3Dir, inputName + ".mp3");
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(mediaFile.getAbsolutePath());
                    Log.d("videotoaudio__name-->", sb.toString());
                } else {
                    File videoToMp3Dir3 = videoToMp3Dir;
                    mediaFile = new File(videoToMp3Dir3, "VideoToMp3_" + time + ".mp3");
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("");
                    sb2.append(mediaFile.getAbsolutePath());
                    Log.d("videotoaudio_path-->", sb2.toString());
                }
                // outputPath is assigned before the debounce check, so a tap within 800 ms of the
                // last accepted one still updates it but does nothing else.
                outputPath = mediaFile.getAbsolutePath();
                if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // MediaPlayer.create can return null. The resulting exception is caught, and
                // sourceDurationMs then keeps its previous value.
                try {
                    MediaPlayer mediaPlayer = MediaPlayer.create(VideoTrimmerActivity.this, Uri.parse(String.valueOf(sourceUri)));
                    sourceDurationMs = mediaPlayer.getDuration();
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                StringBuilder sb3 = new StringBuilder();
                sb3.append("");
                sb3.append(sourceDurationMs);
                Log.d("duration_videotrim---->", sb3.toString());
                // The arguments give the input video from PathConfig, -ss at minValueMs, -t of
                // endMs minus minValueMs, and the output file; minValueMs 5 and endMs 20 give a
                // length of formatTime(15).
                String[] strArr = {"-i", PathConfig.selectedVideoPath, "-ss", MediaUtils.formatTime(minValueMs), "-t", MediaUtils.formatTime(VideoTrimmerActivity.this.endMs - VideoTrimmerActivity.this.minValueMs), outputPath};
                VideoRepository videoRepository = new VideoRepository(VideoTrimmerActivity.this);
                VideoModel videoModel = new VideoModel();
                videoModel.cmdArray = strArr;
                videoModel.inputPath = "";
                // inputPath and imagePath are left empty because the command array already carries
                // the input.
                videoModel.duration = String.valueOf(VideoTrimmerActivity.this.sourceDurationMs);
                videoModel.outputPath = outputPath;
                videoModel.imagePath = "";
                videoModel.notificationTitle = "Video to Mp3";
                // Only a successful insert opens AudioMakerActivity with the model and finishes
                // this screen; the dialog is dismissed either way.
                if (videoRepository.insertVideo(videoModel)) {
                    Intent generatingIntent = new Intent(VideoTrimmerActivity.this, AudioMakerActivity.class);
                    generatingIntent.putExtra("VIDEO_OBJECT", videoModel);
                    VideoTrimmerActivity.this.startActivity(generatingIntent);
                    VideoTrimmerActivity.this.finish();
                }
                nameDialog.dismiss();
            }
        });
        this.nameDialog.show();
        this.nameDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
    }

    /**
     * Back returns at once. Done and skip break out of the switch, so playback is paused and the
     * name dialog shown. The four step buttons move one end of the range by one unit, push the new
     * values into the range seekbar and seek the player to startSecond. Any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                return;
            case R.id.img_done:
                break;
            // Moves the start back by one: with startSecond 10 and endMs 30, the seekbar gets min
            // 9 and max 30, startSecond becomes 9, and the player seeks to 9 seconds.
            case R.id.img_left1:
                rangeSeekbar.minStartValue = rangeSeekbar.absoluteMinStartValue = startSecond - 1;
                rangeSeekbar.maxStartValue = rangeSeekbar.absoluteMaxStartValue = endMs;
                --startSecond;
                rangeSeekbar.apply();
                seekPlayer((int) startSecond);
                return;
            // Moves the end back by one and leaves the start in place; the player still seeks to
            // startSecond, not to the new end.
            case R.id.img_left2:
                rangeSeekbar.maxStartValue = rangeSeekbar.absoluteMaxStartValue = endMs - 1;
                rangeSeekbar.minStartValue = rangeSeekbar.absoluteMinStartValue = startSecond;
                --endMs;
                rangeSeekbar.apply();
                seekPlayer((int) startSecond);
                return;
            // Mirror of the left-start case, so startSecond 10 becomes 11 and playback jumps to 11
            // seconds.
            case R.id.img_right1:
                rangeSeekbar.minStartValue = rangeSeekbar.absoluteMinStartValue = startSecond + 1;
                rangeSeekbar.maxStartValue = rangeSeekbar.absoluteMaxStartValue = endMs;
                ++startSecond;
                rangeSeekbar.apply();
                seekPlayer((int) startSecond);
                return;
            // Extends the end by one, and the seekbar's absolute maximum is raised together with
            // the thumb value.
            case R.id.img_right2:
                rangeSeekbar.maxStartValue = rangeSeekbar.absoluteMaxStartValue = endMs + 1;
                rangeSeekbar.minStartValue = rangeSeekbar.absoluteMinStartValue = startSecond;
                ++endMs;
                rangeSeekbar.apply();
                seekPlayer((int) startSecond);
                return;
            // Skip exports the whole video: the range is reset to 0 through totalDurationMs before
            // the dialog opens.
            case R.id.img_skip:

                Log.d("minVal+++", "" + minValueMs);
                Log.d("lastMinValue+++", "" + endMs);
                Log.d("totalDuration+++", "" + totalDurationMs);
                minValueMs = 0;
                endMs = totalDurationMs;
                break;
            default:
                return;
        }
        // Pausing first keeps the preview from running behind the dialog.
        this.player.setPlayWhenReady(false);
        showNameDialog();
    }

    /**
     * Binds the header with its skip, back and done buttons, the adaptive banner ad, and the step
     * buttons with their duration texts. The step buttons get their click listener later, in
     * onPostCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_trimmer);
        TextView textView = (TextView) findViewById(R.id.tv_header);
        this.headerText = textView;
        textView.setVisibility(0);
        this.headerText.setText("Trim Video");
        ImageView imageView = (ImageView) findViewById(R.id.img_skip);
        this.skipButton = imageView;
        imageView.setVisibility(0);
        this.skipButton.setOnClickListener(this);
        ImageView imageView2 = (ImageView) findViewById(R.id.img_back);
        this.backButton = imageView2;
        imageView2.setVisibility(0);
        this.backButton.setOnClickListener(this);
        ImageView imageView3 = (ImageView) findViewById(R.id.img_done);
        this.backButtonUnused = imageView3;
        imageView3.setVisibility(0);
        this.backButtonUnused.setOnClickListener(this);

        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        // MobileAds is initialised with a listener object before the banner is created and loaded
        // into the container.
        MobileAds.initialize(this, new VideoTrimmerAdListener(this));
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner));

        this.adContainer.addView(this.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        String TEST_DEVICE2 = "B3EEABB8EE11C2BE770B684D95219ECB";
        builder.a.d.add(TEST_DEVICE2);
        AdRequest adRequest = builder.build();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // The adaptive banner width is given in dp and derived from the screen width, so 1080
        // pixels at density 3.0 gives 360.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density));

        this.adView.setAdSize(adSize);

        this.adView.loadAd(adRequest);

        this.leftStep1Button = (ImageView) findViewById(R.id.img_left1);
        this.rightStep1Button = (ImageView) findViewById(R.id.img_right1);
        this.durationText1 = (TextView) findViewById(R.id.tv_duration1);
        this.leftStep2Button = (ImageView) findViewById(R.id.img_left2);
        this.rightStep2Button = (ImageView) findViewById(R.id.img_right2);
        this.durationText2 = (TextView) findViewById(R.id.tv_duration2);
        this.differenceText = (TextView) findViewById(R.id.tv_difference);
    }

    /**
     * Frees the player when it exists and then stops the progress poll; the player teardown runs
     * after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SimpleExoPlayer exo = this.player;
        if (exo != null) {
            // releases the player, its helpers and its internal playback thread
            exo.verifyApplicationThread();
            AudioBecomingNoisyManager noisyManager = exo.audioBecomingNoisyManager;
            noisyManager.a(false);
            StreamVolumeManager streamVolumeManager = exo.streamVolumeManager;
            // The receiver is unregistered at most once, because the flag is checked and then set.
            if (!streamVolumeManager.i) {
                streamVolumeManager.a.unregisterReceiver(streamVolumeManager.e_4);
                streamVolumeManager.i = true;
            }
            WakeLockManager wakeLockManager = exo.wakeLockManager;
            wakeLockManager.d = false;
            wakeLockManager.a();
            WifiLockManager wifiLockManager = exo.wifiLockManager;
            wifiLockManager.d = false;
            wifiLockManager.a();
            AudioFocusManager audioFocusManager = exo.audioFocusManager;
            audioFocusManager.c = null;
            audioFocusManager.a();
            ExoPlayerImpl playerImpl = exo.player;
            // The log line identifies this player by its identity hash in hex, together with
            // device info and the registered module list, which is read under the library-info
            // lock.
            String instanceId = Integer.toHexString(System.identityHashCode(playerImpl));
            String deviceInfo = Util.DEVICE_DEBUG_INFO;
            String registeredModules;
            synchronized (ExoPlayerLibraryInfo.class) {
                registeredModules = ExoPlayerLibraryInfo.registeredModulesString;
            }
            Log.i("ExoPlayerImpl", "Release " + instanceId + " [" + "ExoPlayerLib/2.12.1" + "] [" + deviceInfo + "] [" + registeredModules + "]");
            ExoPlayerImplInternal internalPlayer = playerImpl.internalPlayer;
            boolean released;
            synchronized (internalPlayer) {
                // While the flag is unset and isAlive() returns true, message code 7 is sent and
                // this thread waits on the internal player's monitor until the flag is set;
                // otherwise release counts as done.
                if (!internalPlayer.y && internalPlayer.j.isAlive()) {
                    internalPlayer.i.c(7);
                    boolean interrupted = false;
                    // An interrupt does not end the wait. It is only recorded, so the loop keeps
                    // waiting for the flag.
                    while (!internalPlayer.y) {
                        try {
                            internalPlayer.wait();
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    // The recorded interrupt is restored on the current thread so callers can
                    // still see it.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    released = internalPlayer.y;
                } else {
                    released = true;
                }
            }
            if (!released) {
                playerImpl.notifyListeners(ReleaseTimeoutInvocation.INSTANCE);
            }
            // Pending callbacks and messages are removed from the player's handler before the
            // analytics collector is handled.
            playerImpl.e_4.removeCallbacksAndMessages(null);
            AnalyticsCollector analyticsCollector = playerImpl.analyticsCollector;
            if (analyticsCollector != null) {
                playerImpl.q.b(analyticsCollector);
            }
            // The playback info is replaced by a copy in STATE_IDLE whose loading period equals
            // its current period.
            PlaybackInfo playbackInfo = playerImpl.y.copyWithPlaybackState(Player.STATE_IDLE);
            playerImpl.y = playbackInfo;
            PlaybackInfo resetInfo = playbackInfo.copyWithLoadingMediaPeriodId(playbackInfo.periodId);
            playerImpl.y = resetInfo;
            resetInfo.n = resetInfo.p;
            playerImpl.y.o = 0L;
            // Surface callbacks are removed. The held surface is released only when the
            // accompanying flag is set, and the reference is cleared either way.
            exo.removeSurfaceCallbacks();
            Surface surface = exo.r;
            if (surface != null) {
                if (exo.s) {
                    surface.release();
                }
                exo.r = null;
            }
            if (exo.G) {
                throw null;
            }
            exo.C = Collections.emptyList();
            exo.H = true;
        }
        // Removes every pending post of progressUpdater; uiHandler is created in onPostCreate, so
        // this relies on that method having run.
        this.uiHandler.removeCallbacks(this.progressUpdater);
    }

    /**
     * Runs after onCreate. It binds the player view, the seekbars and the eight thumbnail views,
     * and builds the ExoPlayer. It then reads the source URI and duration before readIntentOptions
     * starts the chain that prepares the player and the seekbars. Failures in either try block are
     * only printed, so later steps run with whatever fields were set.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);

        this.playerView = (PlayerView) findViewById(R.id.player_view_lib);
        this.playPauseButton = (ImageView) findViewById(R.id.image_play_pause);
        this.rangeSeekbar = (CrystalRangeSeekbar) findViewById(R.id.range_seek_bar);
        this.startDurationText = (TextView) findViewById(R.id.txt_start_duration);
        this.endDurationText = (TextView) findViewById(R.id.txt_end_duration);
        this.playheadSeekbar = (CrystalSeekbar) findViewById(R.id.seekbar_controller);
        // Exactly eight views, matching the division by 8 in setupSeekbars.
        this.thumbnailViews = new ImageView[]{
            (ImageView) findViewById(R.id.image_one),
            (ImageView) findViewById(R.id.image_two),
            (ImageView) findViewById(R.id.image_three),
            (ImageView) findViewById(R.id.image_four),
            (ImageView) findViewById(R.id.image_five),
            (ImageView) findViewById(R.id.image_six),
            (ImageView) findViewById(R.id.image_seven),
            (ImageView) findViewById(R.id.image_eight)
        };
        // Created on the main thread, so progressUpdater runs there and can update views.
        this.uiHandler = new Handler();
        try {
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
            // The builder is marked as used before the player is constructed, so it cannot build
            // twice; checkState throws if it already has.
            Assertions.checkState(!builder.buildCalled);
            builder.buildCalled = true;
            this.player = new SimpleExoPlayer(builder);
            this.playerView.setResizeMode(0);
            this.playerView.setPlayer(this.player);
            // Audio attributes are set only on API 21 and above, and the true flag asks the player
            // to handle audio focus.
            if (Build.VERSION.SDK_INT >= 21) {
                this.player.setAudioAttributes(
                    new AudioAttributes(3, 0, 1, 1, null),
                    true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A missing URI extra makes Uri.parse throw, which skips the listener setup and
            // readIntentOptions.
            this.sourceUri = Uri.parse(getIntent().getStringExtra("trim_video_uri"));
            // totalDurationMs must be known before readIntentOptions, which uses it for every
            // zero-valued option.
            this.totalDurationMs = MediaUtils.durationSeconds(this, this.sourceUri);
            this.playPauseButton.setOnClickListener(new TrimmerCancelListener(this));
            View videoSurfaceView = this.playerView.getVideoSurfaceView();
            videoSurfaceView.setOnClickListener(new TrimmerClickListener(this));
            readIntentOptions();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // These are attached outside the try blocks, so the step buttons respond even when player
        // setup failed.
        leftStep1Button.setOnClickListener(this);
        leftStep2Button.setOnClickListener(this);
        rightStep1Button.setOnClickListener(this);
        rightStep2Button.setOnClickListener(this);
    }

    /**
     * Loads the URI through a progressive media source, starts playback once it is ready,
     * registers the event listener and then lays out the seekbars. Any exception is printed and
     * skips the rest, including setupSeekbars.
     */
    public final void preparePlayer(Uri sourceUri) {
        try {
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, getString(R.string.app_name)), new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(sourceUri));
            this.player.setMediaSource(mediaSource);
            this.player.prepare();
            this.player.setPlayWhenReady(true);
            // Most callbacks just call the interface defaults; only the play-when-ready and
            // playback-state callbacks act.
            this.player.addListener(new Player.EventListener() {
                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onIsLoadingChanged(isLoading);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.EventListener.super.onIsPlayingChanged(isPlaying);
                }

                @Override
                public void onSeekProcessed() {
                    Player.EventListener.super.onSeekProcessed();
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(reason);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Player.EventListener.super.onPlayerError(error);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                // The play/pause button is made visible in both branches, and only its icon
                // follows whether playback is requested.
                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    ImageView button;
                    int icon;
                    if (playWhenReady) {
                        VideoTrimmerActivity.this.playPauseButton.setVisibility(0);
                        button = VideoTrimmerActivity.this.playPauseButton;
                        icon = world.media.unlimited.mp3.audio.merger.R.drawable.pause;
                    } else {
                        VideoTrimmerActivity.this.playPauseButton.setVisibility(0);
                        button = VideoTrimmerActivity.this.playPauseButton;
                        icon = world.media.unlimited.mp3.audio.merger.R.drawable.play;
                    }
                    button.setImageResource(icon);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.EventListener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // State 3 clears playbackEnded and starts the progress poll. State 4 shows the
                    // play icon and sets playbackEnded so that the next toggle restarts from the
                    // trim start. Other states change nothing.
                    if (playbackState != 3) {
                        if (playbackState == 4) {
                            VideoTrimmerActivity.this.playPauseButton.setVisibility(0);
                            VideoTrimmerActivity.this.playPauseButton.setImageResource(world.media.unlimited.mp3.audio.merger.R.drawable.play);
                            VideoTrimmerActivity.this.playbackEnded = true;
                        }
                    } else {
                        VideoTrimmerActivity.this.playbackEnded = false;
                        // Calling run directly updates the playhead at once, and its finally block
                        // schedules the next poll.
                        VideoTrimmerActivity.this.progressUpdater.run();
                    }
                }
            });
            setupSeekbars();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a position in the seekbar's whole-second unit and multiplies it by 1000 for seekTo, so
     * 15 seeks to 15000 ms in the current window. Does nothing before the player exists.
     */
    public final void seekPlayer(long position) {
        SimpleExoPlayer exo = this.player;
        if (exo != null) {
            exo.seekTo(exo.getCurrentWindowIndex(), position * 1000);
        }
    }

    /**
     * Requests the eight thumbnails with Glide, shows the range controls, and sets both seekbars'
     * maxima to the duration. It then applies the mode-specific range settings and attaches the
     * listeners. Each group of seekbar field changes is followed by apply() so the widget picks it
     * up.
     */
    public final void setupSeekbars() {
        try {
            // one thumbnail frame per eighth of the video
            long segmentDurationMs = this.totalDurationMs / 8;
            int seconds = 1;
            for (ImageView view : this.thumbnailViews) {
                // TARGET_FRAME is in microseconds, so the duration unit is multiplied by
                // 1,000,000; a duration of 80 gives frames at 10, 20 and so on through 80 seconds.
                // For durations under 8, integer division gives 0 and every thumbnail shows the
                // first frame.
                RequestOptions frameOptions = new RequestOptions().set(VideoDecoder.TARGET_FRAME, segmentDurationMs * ((long) seconds) * 1000000L);
                RequestBuilder<Drawable> frameRequest = Glide.with(this).load(getIntent().getStringExtra("trim_video_uri")).apply(frameOptions);
                DrawableTransitionOptions transition = new DrawableTransitionOptions();
                transition.crossFade(300);
                frameRequest.transition(transition);
                frameRequest.into(view);
                // The multiplier stops increasing once it reaches totalDurationMs.
                if (((long) seconds) < this.totalDurationMs) {
                    seconds++;
                }
            }

            // startSecond is static, so it is reset here for each new video.
            startSecond = 0L;
            this.rangeSeekbar.setVisibility(0);
            this.startDurationText.setVisibility(0);
            this.endDurationText.setVisibility(0);

            this.playheadSeekbar.maxValue = this.totalDurationMs;
            this.playheadSeekbar.absoluteMaxValue = this.totalDurationMs;
            this.playheadSeekbar.apply();
            this.rangeSeekbar.maxValue = this.totalDurationMs;
            this.rangeSeekbar.absoluteMaxValue = this.totalDurationMs;
            this.rangeSeekbar.apply();
            this.rangeSeekbar.maxStartValue = this.totalDurationMs;
            this.rangeSeekbar.absoluteMaxStartValue = this.totalDurationMs;
            this.rangeSeekbar.apply();

            // Mode 1 sets the fixed gap to limitMs and keeps the full-length end.
            if (this.trimMode == 1) {
                rangeSeekbar.fixGap = limitMs;
                rangeSeekbar.apply();
                endMs = totalDurationMs;
            } else if (this.trimMode == 2) {
                // Mode 2 caps the maximum start and the gap at fixedEndMs, while the end stays at
                // the full duration.
                this.rangeSeekbar.maxStartValue = this.fixedEndMs;
                this.rangeSeekbar.absoluteMaxStartValue = this.fixedEndMs;
                this.rangeSeekbar.gap = this.fixedEndMs;
                rangeSeekbar.apply();
                endMs = totalDurationMs;
            } else if (this.trimMode == 3) {
                // Mode 3 takes its end from the options: endMs and the maximum start become
                // rangeEndMs, and the gap becomes rangeStartMs.
                this.endMs = rangeEndMs;
                this.rangeSeekbar.maxStartValue = this.rangeEndMs;
                this.rangeSeekbar.absoluteMaxStartValue = this.rangeEndMs;
                this.rangeSeekbar.gap = this.rangeStartMs;
                this.rangeSeekbar.apply();
            } else {
                // Mode 0 uses the full length with a gap of 2.
                endMs = totalDurationMs;
                rangeSeekbar.gap = 2.0f;
                rangeSeekbar.apply();
            }

            if (this.hidePlayhead) {
                this.playheadSeekbar.setVisibility(8);
            }

            // The listener classes receive this activity and are attached last, after all range
            // values are in place.
            this.rangeSeekbar.setOnRangeSeekbarFinalValueListener(new TrimmerCallback(this));
            this.rangeSeekbar.setOnRangeSeekbarChangeListener(new TrimRangeListener(this));
            this.playheadSeekbar.setOnSeekbarFinalValueListener(new TrimSeekListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses when the activity leaves the foreground; playback is not resumed automatically on
     * return.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.player.setPlayWhenReady(false);
    }

    /**
     * Starts or pauses the preview. After the media has ended, it rewinds to minValueMs and plays.
     * Otherwise it rewinds only when the position is past endMs, and then flips play-when-ready.
     */
    public final void togglePlayback() {
        try {
            if (this.playbackEnded) {
                seekPlayer(minValueMs);
                player.setPlayWhenReady(true);

            } else {
                // The check is strictly past the end: with endMs 30, currentSecond 31 rewinds to
                // minValueMs but 30 does not.
                if ((currentSecond - endMs) > 0) {
                    seekPlayer(minValueMs);
                }
                SimpleExoPlayer exo = this.player;
                exo.setPlayWhenReady(!exo.getPlayWhenReady());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
