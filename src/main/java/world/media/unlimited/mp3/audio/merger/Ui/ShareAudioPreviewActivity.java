/*
 * Previews the audio file at PathConfig.renamedAudioPath. The screen has play/pause, 5-second skip
 * buttons, a seek bar, a bar visualizer, the file's embedded cover art and an adaptive banner ad.
 * onCreate finds the views, wires listeners, builds a FileProvider content URI for the file and
 * calls playAudio. playAudio prepares the player once, starts it and schedules progressUpdater,
 * which copies the player position onto the seek bar and time text every 100 ms. isPaused is
 * shared by the click handler, playAudio, pauseAudio and onResume, and it decides whether
 * lifecycle events resume playback. Seeking, the bottom menu, the share button and the delete
 * dialog buttons are handled by listener objects that receive this activity.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.audio.listeners.DeleteFileClickListener;
import app.audio.listeners.EmptyAdListener;
import app.audio.listeners.ShareDialogDismissListener;
import app.audio.listeners.ShareMenuItemListener;
import app.audio.listeners.SharePreviewSeekListener;
import app.audio.listeners.ToggleLayoutClickListener;

import audio.editor.paths.PathConfig;

import common.util.shared.text.BannerAdHelper;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.utility.CurveBottomBar;

public class ShareAudioPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView thumbnailImage, backButton, doneButton, playButton, forwardButton, rewindButton, shareButton;
    public TextView headerText, currentTimeText, endTimeText, songNameText, okText, cancelText, dialogText;
    public SeekBar seekBar;
    public BarVisualizer visualizer;
    public MediaPlayer mediaPlayer;
    /**
     * Both values are in milliseconds. duration stays 0 until playAudio has prepared the file, and
     * playAudio uses that 0 to tell that no data source is set yet. currentPosition is the last
     * value sampled by progressUpdater or set by a skip.
     */
    public double currentPosition = 0, duration = 0;
    /**
     * Skip sizes in milliseconds, so each forward or rewind tap moves 5 seconds.
     */
    public int forwardStep = 5000, rewindStep = 5000;
    /**
     * Created without a looper argument while the activity is constructed on the main thread, so
     * progressUpdater runs there and may update views.
     */
    public Handler handler = new Handler();
    public FrameLayout adContainer;
    public RelativeLayout audioLayout;
    public Uri fileUri;
    /**
     * Reposts itself every 100 ms until playAudio or onDestroy removes it, and while mediaPlayer is
     * null it only reschedules.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress((int) currentPosition);
                    // Shows minutes and leftover seconds. For example, 125000 ms gives 2 minutes
                    // and 125 - 120 = 5 seconds, shown as 02:05. Minutes are not wrapped into
                    // hours, so 3700000 ms shows 61:40.
                    currentTimeText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) currentPosition), TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))));
                }
            } catch (IllegalStateException e) {
                // getCurrentPosition throws IllegalStateException when the player is in a state
                // that cannot report a position; the tick logs it and keeps running.
                e.printStackTrace();
            }
            // Rescheduled outside the try, so one failed read does not stop later updates.
            handler.postDelayed(this, 100);
        }
    };
    /**
     * True after the user pauses or pauseAudio runs; onResume only restarts playback while it is
     * false.
     */
    public Boolean isPaused = false;
    public AdView adView;
    public Dialog deleteDialog, unusedDialog;
    public boolean bottomBarHidden = false;
    public CurveBottomBar bottomBar;
    public static final int DEFAULT_FLAG = 0;



    // -------- OnCreate method --------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_audio_preview);

        headerText = (TextView) findViewById(R.id.tv_header);

        headerText.setVisibility(View.VISIBLE);
        headerText.setText("Audio Preview");
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        doneButton = (ImageView) findViewById(R.id.img_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setImageResource(R.drawable.top_delete);
        doneButton.setOnClickListener(this);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        audioLayout = (RelativeLayout) findViewById(R.id.rl_audio);
        LinearLayout mediaControlLayout = (LinearLayout) findViewById(R.id.ll_mediaControl);
        visualizer = (BarVisualizer) findViewById(R.id.visualizer);
        songNameText = (TextView) findViewById(R.id.tv_song_name);
        forwardButton = (ImageView) findViewById(R.id.img_forward);
        rewindButton = (ImageView) findViewById(R.id.img_rewind);
        playButton = (ImageView) findViewById(R.id.iv_play_audio);
        thumbnailImage = (ImageView) findViewById(R.id.img_thumbnail);
        seekBar = (SeekBar) findViewById(R.id.sk_duration);
        currentTimeText = (TextView) findViewById(R.id.tv_current);
        endTimeText = (TextView) findViewById(R.id.tv_end);
        shareButton = (ImageView) findViewById(R.id.img_share);
        bottomBar = findViewById(R.id.curveBottomBar);
        bottomBar.inflateMenu(R.menu.bottom_menu);

        audioLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SharePreviewSeekListener(this));
        bottomBar.setOnNavigationItemSelectedListener(new ShareMenuItemListener(this));

        MobileAds.initialize(this, new EmptyAdListener(this));

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest.Builder builder = BannerAdHelper.attachAdView(adContainer, adView);
        AdRequest adRequest = BannerAdHelper.buildRequest(builder.a.d, "B3EEABB8EE11C2BE770B684D95219ECB", builder);
        DisplayMetrics adDisplayMetrics = BannerAdHelper.metricsOf(getWindowManager().getDefaultDisplay());
        // Converts the screen width from pixels to density-independent pixels, the unit the
        // anchored adaptive banner size expects. For example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adDisplayMetrics.widthPixels / adDisplayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        mediaPlayer = new MediaPlayer();
        // With an empty path the player gets no data source, nothing plays and no content URI is
        // built.
        if (!PathConfig.renamedAudioPath.equalsIgnoreCase("")) {
            BannerAdHelper.appendWithLabel(BannerAdHelper.builderOf(""), PathConfig.renamedAudioPath, "Final_AudioPath---->");
            // Shows the text after the last slash. A path without a slash gives lastIndexOf -1,
            // and -1 + 1 = 0, so the whole path is shown.
            songNameText.setText(PathConfig.renamedAudioPath.substring(PathConfig.renamedAudioPath.lastIndexOf("/") + 1));
            final File file = new File(PathConfig.renamedAudioPath);

            // FileProvider throws IllegalArgumentException when the authority is not a configured
            // provider or the file lies outside its configured paths.
            fileUri = FileProvider.getUriForFile(this, "world.media.unlimited.mp3.audio.merger.fileprovider", file);

            String videoPath = PathConfig.renamedAudioPath;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap bitmap = null;
            try {
                retriever.setDataSource(videoPath);
                // getEmbeddedPicture returns null when the file has no embedded artwork, and the
                // placeholder drawable is then shown below.
                byte[] data = retriever.getEmbeddedPicture();
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A file the retriever cannot open ends the screen with finish().
                finish();
            } finally {
                // Release has its own try, so a failure while releasing does not escape onCreate.
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                thumbnailImage.setImageBitmap(bitmap);
            } else {
                thumbnailImage.setImageResource(R.drawable.music_placeholder);
            }
            // The stream type must be set before prepare(), which playAudio calls on its first
            // run.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            playAudio();
        }

        shareButton.setOnClickListener(new ToggleLayoutClickListener(this));
    }

    // -------- OnResume method --------
    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate. At that point the player is already started, so this
        // does nothing. Audio paused by the play button or by pauseAudio (isPaused) stays paused
        // until the play button is tapped.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && !isPaused) {
            playButton.setImageResource(R.drawable.pause);
            mediaPlayer.start();
        }
    }

    // -------- OnPause method --------
    @Override
    public void onPause() {
        super.onPause();
        // Goes through pauseAudio, which calls pause(), so the play button can resume it.
        pauseAudio();
    }

    // -------- OnDestroy method --------
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the tick, then stops the player if it is still playing and releases it.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    // -------- Back Press event --------
    @Override
    public void onBackPressed() {
        BackPressHandler.handle(this);
        // Pauses before finish() so the sound stops at once; the player itself is released in
        // onDestroy.
        pauseAudio();
        finish();
    }


    // -------- This handles all click events of this page --------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // The done button shows a delete icon, set in onCreate, and opens a confirmation
            // dialog whose two buttons get listener objects built with this activity.
            case R.id.img_done:

                deleteDialog = new Dialog(ShareAudioPreviewActivity.this);
                deleteDialog.setCancelable(true);
                deleteDialog.getWindow().setGravity(Gravity.CENTER);
                deleteDialog.setContentView(R.layout.dialog_delete);
                dialogText = (TextView) deleteDialog.findViewById(R.id.tv_text);
                okText = (TextView) deleteDialog.findViewById(R.id.tv_ok);
                cancelText = (TextView) deleteDialog.findViewById(R.id.tv_cancel);

                okText.setOnClickListener(new DeleteFileClickListener(this));
                cancelText.setOnClickListener(new ShareDialogDismissListener(this));

                deleteDialog.show();
                deleteDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
                break;
            case R.id.iv_play_audio:
                // Toggles between play and pause. Resuming goes through playAudio, which skips
                // loading because duration is already set, then restarts the player and the tick.
                if (isPaused) {
                    isPaused = false;
                    playAudio();
                    visualizer.l = true;
                } else {
                    isPaused = true;
                    visualizer.l = false;
                    playButton.setImageResource(R.drawable.play);
                    // pause() is only called on a playing player, because calling it outside the
                    // started or paused states throws IllegalStateException.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                }
                break;
            case R.id.img_forward:
                // Skips forward only when the target stays within the duration. At 58000 of 60000
                // ms the target 63000 is past the end, so the tap is ignored. The base is the last
                // sampled position, at most about 100 ms old.
                if ((currentPosition + forwardStep) <= duration) {
                    currentPosition = currentPosition + forwardStep;
                    mediaPlayer.seekTo((int) currentPosition);
                }
                break;
            case R.id.img_rewind:
                // Skips back only when the target stays above 0. At 4000 ms the target -1000 is
                // ignored, and at exactly 5000 ms the target 0 is ignored too.
                if ((currentPosition - rewindStep) > 0) {
                    currentPosition = currentPosition - rewindStep;
                    mediaPlayer.seekTo((int) currentPosition);
                }
                break;
            default:
                break;
        }
    }


    // -------- Play the audio file --------
    // The file is loaded on the first call only (duration is still 0); later calls start the
    // paused player again. When loading fails, the screen shows paused and nothing else runs.
    public final void playAudio() {
        playButton.setImageResource(R.drawable.pause);
        try {
            // Prepared synchronously on the first call; prepare() blocks the calling thread until
            // the file is ready.
            if (duration == 0) {
                mediaPlayer.setDataSource(PathConfig.renamedAudioPath);
                mediaPlayer.prepare();
            }
        } catch (Exception e) {
            // Any failure to set the source or prepare leaves the screen paused with the play
            // icon, and the tick is not started.
            e.printStackTrace();
            isPaused = true;
            playButton.setImageResource(R.drawable.play);
            return;
        }
        // getDuration returns milliseconds and becomes the seek bar maximum, so seek bar progress
        // and player position share one scale.
        duration = mediaPlayer.getDuration();
        seekBar.setMax((int) duration);
        endTimeText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) duration), TimeUnit.MILLISECONDS.toSeconds((long) duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))));
        mediaPlayer.start();
        int audioSessionId = mediaPlayer.getAudioSessionId();
        // Only a session id other than -1 is handed to the visualizer.
        if (audioSessionId != -1)
            visualizer.setAudioSessionId(audioSessionId);

        currentPosition = mediaPlayer.getCurrentPosition();

        seekBar.setProgress((int) currentPosition);
        // Removing before posting keeps a single tick running. Without it, each resume would add
        // another self-reposting runnable and the updates would multiply.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }


    // -------- Pause the audio and show the play icon --------
    public void pauseAudio() {
        // Uses pause(), not stop(), so the play button can start it again from the same place.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.play);
            isPaused = true;
            mediaPlayer.pause();
        }
    }

}
