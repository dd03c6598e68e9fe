/*
 * Plays the audio file named by PathConfig.renamedAudioPath in a MediaPlayer and shows its
 * embedded picture, file name, elapsed and total time and a bar visualizer. onCreate finds the
 * views, sets the listeners and loads the cover art. It then calls startPlayingAudio, which
 * prepares the player once and starts a Handler loop that moves the seek bar every 100 ms. Play,
 * forward, rewind, back and home clicks go through onClick, and m_iv records a pause made with the
 * play button so that onResume does not restart it. onPause pauses the player, onDestroy ends the
 * loop and releases the player, and onCreate ends by loading an adaptive banner ad into
 * adContainer.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.audio.listeners.PreviewAdListener;
import app.audio.listeners.PreviewSeekListener;
import app.audio.listeners.PreviewMenuListener;
import app.audio.listeners.PreviewPanelToggleListener;

import audio.editor.paths.PathConfig;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.utility.CurveBottomBar;

public class AudioPreviewActivity extends AppCompatActivity implements View.OnClickListener {
  public static final int DEFAULT_CODE = 0;
  public MediaPlayer AudioPlayer;
  public BarVisualizer barvisualizer;
  public RelativeLayout bt_Audio;
  public CurveBottomBar curveBottomBar;
  /**
   * Playback position in milliseconds. The refresh loop and the forward and rewind buttons write
   * it, and onClick seeks from it, so a seek counts from the value as of the last refresh (at most
   * 100 ms old).
   */
  public double currentPostion = 0.0d;
  public TextView currentduration;
  public Context context = this;
  /**
   * Step for the forward button in milliseconds; reverseTime below is the rewind step.
   */
  public int forwardTime = 5000;
  public Dialog dialog;
  public TextView titleText;
  public TextView subtitleText;
  /**
   * Total duration in milliseconds. It stays 0 until startPlayingAudio first gets past prepare,
   * and that 0 is what makes startPlayingAudio load the file.
   */
  public double endTime = 0.0d;
  public TextView endduration;
  public ImageView iv_Forward;
  public ImageView iv_Ivrewind;
  public ImageView iv_Shorcut;
  public ImageView iv_done_Deom;
  public ImageView iv_else;
  public Handler mHandler = new Handler();
  public TextView mName;
  /**
   * True while the user has paused with the play button, or after loading failed in
   * startPlayingAudio; onClick and onResume read it.
   */
  public Boolean m_iv = Boolean.valueOf(false);
  public boolean paused = false;
  /* Refreshes the seek bar and the elapsed time every 100 ms. */
  public Runnable updateTimeRunnable = new Runnable() {
    // Reposts itself after every run, even when AudioPlayer is null or throws, so once the loop is
    // started it keeps running every 100 ms until startPlayingAudio or onDestroy removes it.
    @Override
    public void run() {
      try {
        if (AudioPreviewActivity.this.AudioPlayer != null) {
          AudioPreviewActivity.this.currentPostion = (double) AudioPreviewActivity.this.AudioPlayer.getCurrentPosition();
          AudioPreviewActivity.this.mSeekbar.setProgress((int) AudioPreviewActivity.this.currentPostion);
          // Minutes and leftover seconds, for example 125000 ms gives 2 minutes and 125 - 120 = 5
          // seconds, shown as "02:05". Minutes are not capped, so 3700000 ms shows "61:40".
          AudioPreviewActivity.this.currentduration.setText(String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) AudioPreviewActivity.this.currentPostion)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) AudioPreviewActivity.this.currentPostion) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) AudioPreviewActivity.this.currentPostion)))}));
        }
      } catch (IllegalStateException ex) {
        ex.printStackTrace();
      }
      AudioPreviewActivity.this.mHandler.postDelayed(this, 100);
    }
  };
  public int reverseTime = 5000;
  public ImageView songimage;
  public TextView tv_header_desc;
  public Uri uri;
  public FrameLayout adContainer;
  public AdView adView;
  public ImageView ivimage;
  public SeekBar mSeekbar;

  /**
   * The file is loaded on the first call only (endTime is still 0); later calls start the paused
   * player again. When setDataSource or prepare fails, the screen shows paused and nothing else
   * runs. Each call replaces the running updateTimeRunnable loop with a new one.
   */
  public final void startPlayingAudio() {
    this.songimage.setImageResource(R.drawable.pause);
    try {
      if (this.endTime == 0.0d) {
        this.AudioPlayer.setDataSource(PathConfig.renamedAudioPath);
        this.AudioPlayer.prepare();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      this.m_iv = Boolean.valueOf(true);
      this.songimage.setImageResource(R.drawable.play);
      return;
    }
    // The duration is read only after a successful prepare. The seek bar's maximum is set to it,
    // so progress values are milliseconds, the same unit the refresh loop writes.
    this.endTime = (double) this.AudioPlayer.getDuration();
    this.mSeekbar.setMax((int) this.endTime);
    this.endduration.setText(String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) this.endTime)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) this.endTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) this.endTime)))}));
    this.AudioPlayer.start();
    int audioSessionId = this.AudioPlayer.getAudioSessionId();
    // The visualizer is attached only when the player reports a session id other than -1.
    if (audioSessionId != -1) {
      this.barvisualizer.setAudioSessionId(audioSessionId);
    }
    this.currentPostion = (double) this.AudioPlayer.getCurrentPosition();
    this.mSeekbar.setProgress((int) this.currentPostion);
    this.mHandler.removeCallbacks(this.updateTimeRunnable);
    this.mHandler.postDelayed(this.updateTimeRunnable, 100);
  }

  @Override
  public void onBackPressed() {
    // The dispatcher handles back first; the audio is then paused and the activity finished.
    getOnBackPressedDispatcher().onBackPressed();
    stopAudio();
    finish();
  }

  /**
   * m_iv is true while playback is paused by the play button. Resuming goes through
   * startPlayingAudio, which only starts the already loaded player.
   */
  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id != R.id.iv_play_audio) {
      switch (id) {
        case R.id.img_back:
          onBackPressed();
          return;
        case R.id.img_done:
          // Pauses the audio before it opens MainActivity with the given flags and closes this
          // screen.
          stopAudio();
          Intent intent = new Intent(this.context, MainActivity.class);
          intent.setFlags(268468224);
          startActivity(intent);
          finish();
          return;
        case R.id.img_forward:
          double forwardFrom = this.currentPostion;
          double forwardStep = (double) this.forwardTime;
          Double.isNaN(forwardStep);
          Double.isNaN(forwardStep);
          double forwardTo = forwardFrom + forwardStep;
          // Seeks only when the new position fits, for example from 12000 with endTime 60000 to
          // 17000. From 57000 the target 62000 is past the end, so nothing happens and there is no
          // partial jump to the end.
          if (forwardTo <= this.endTime) {
            Double.isNaN(forwardStep);
            this.currentPostion = forwardTo;
            // Only the field and the player change here; the seek bar and time text catch up on
            // the next run of the refresh loop.
            this.AudioPlayer.seekTo((int) forwardTo);
            return;
          }
          return;
        case R.id.img_rewind:
          double rewindFrom = this.currentPostion;
          double rewindStep = (double) this.reverseTime;
          Double.isNaN(rewindStep);
          Double.isNaN(rewindStep);
          double rewindTo = rewindFrom - rewindStep;
          // A target of 0 or below is refused. From 3000 the target -2000 does nothing, and from
          // exactly 5000 the target 0 is refused as well.
          if (rewindTo > 0.0d) {
            Double.isNaN(rewindStep);
            this.currentPostion = rewindTo;
            this.AudioPlayer.seekTo((int) rewindTo);
            return;
          }
          return;
        default:
          return;
      }
    } else if (this.m_iv.booleanValue()) {
      // m_iv is cleared before startPlayingAudio. If an earlier load had failed, endTime is still
      // 0, so this press tries to load the file again.
      this.m_iv = Boolean.valueOf(false);
      startPlayingAudio();
      this.barvisualizer.l = true;
    } else {
      // The icon changes to play and m_iv is set even when the player was not playing; pause is
      // called only while it is playing.
      this.m_iv = Boolean.valueOf(true);
      this.barvisualizer.l = false;
      this.songimage.setImageResource(R.drawable.play);
      if (this.AudioPlayer.isPlaying()) {
        this.AudioPlayer.pause();
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView((int) R.layout.activity_audio_preview);
    this.tv_header_desc = (TextView) findViewById(R.id.tv_header);
    this.tv_header_desc.setVisibility(0);
    this.tv_header_desc.setText("Audio Preview");
    this.iv_else = (ImageView) findViewById(R.id.img_back);
    this.iv_else.setVisibility(0);
    this.iv_else.setOnClickListener(this);
    this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
    this.iv_done_Deom = (ImageView) findViewById(R.id.img_done);
    this.iv_done_Deom.setVisibility(0);
    this.iv_done_Deom.setImageResource(R.drawable.top_home);
    this.iv_done_Deom.setOnClickListener(this);
    this.bt_Audio = (RelativeLayout) findViewById(R.id.rl_audio);
    this.barvisualizer = (BarVisualizer) findViewById(R.id.visualizer);
    this.mName = (TextView) findViewById(R.id.tv_song_name);
    this.iv_Forward = (ImageView) findViewById(R.id.img_forward);
    this.iv_Ivrewind = (ImageView) findViewById(R.id.img_rewind);
    this.songimage = (ImageView) findViewById(R.id.iv_play_audio);
    this.ivimage = (ImageView) findViewById(R.id.img_thumbnail);
    this.mSeekbar = (SeekBar) findViewById(R.id.sk_duration);
    this.currentduration = (TextView) findViewById(R.id.tv_current);
    this.endduration = (TextView) findViewById(R.id.tv_end);
    this.iv_Shorcut = (ImageView) findViewById(R.id.img_share);
    this.curveBottomBar = (CurveBottomBar) findViewById(R.id.curveBottomBar);
    this.curveBottomBar.inflateMenu(R.menu.bottom_menu);
    this.bt_Audio.setOnClickListener(this);
    this.songimage.setOnClickListener(this);
    this.iv_Forward.setOnClickListener(this);
    this.iv_Ivrewind.setOnClickListener(this);
    this.mSeekbar.setOnSeekBarChangeListener(new PreviewSeekListener(this));
    this.curveBottomBar.setOnNavigationItemSelectedListener(new PreviewMenuListener(this));
    this.AudioPlayer = new MediaPlayer();
    // With an empty path the file name, art and playback are all skipped, and the player stays
    // unloaded. The listeners and the ad below are still set up.
    if (!PathConfig.renamedAudioPath.equalsIgnoreCase("")) {
      Log.e("Final_AudioPath---->", "" + PathConfig.renamedAudioPath);
      // Shows only the text after the last '/', for example "MySong.mp3" from
      // ".../Music/MySong.mp3".
      this.mName.setText(PathConfig.renamedAudioPath.substring(PathConfig.renamedAudioPath.lastIndexOf("/") + 1));
      File file = new File(PathConfig.renamedAudioPath);
      // FileProvider builds a content URI under this authority; a provider declared with that
      // authority must cover the file's folder.
      this.uri = FileProvider.getUriForFile(this, "world.media.unlimited.mp3.audio.merger.fileprovider", file);
      String path = PathConfig.renamedAudioPath;
      byte[] picture = null;
      MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
      try {
        mediaMetadataRetriever.setDataSource(path);
        picture = mediaMetadataRetriever.getEmbeddedPicture();
      } catch (Exception ex) {
        ex.printStackTrace();
        // finish only asks for the activity to close, and onCreate goes on, so playback below is
        // still attempted.
        finish();
      } finally {
        try {
          mediaMetadataRetriever.release();
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      // A missing picture and bytes that BitmapFactory cannot decode both end with the placeholder
      // image.
      Bitmap bitmap = picture != null ? BitmapFactory.decodeByteArray(picture, 0, picture.length) : null;
      if (bitmap != null) {
        this.ivimage.setImageBitmap(bitmap);
      } else {
        this.ivimage.setImageResource(R.drawable.music_placeholder);
      }
      this.AudioPlayer.setAudioStreamType(3);
      startPlayingAudio();
    }
    this.iv_Shorcut.setOnClickListener(new PreviewPanelToggleListener(this));
    MobileAds.initialize(this, new PreviewAdListener(this));
    this.adView = new AdView(this);
    this.adView.setAdUnitId(getString(R.string.admob_banner));
    this.adContainer.addView(this.adView);
    AdRequest.Builder requestBuilder = new AdRequest.Builder();
    requestBuilder.a.d.add("YOUR_TEST_DEVICE_ID");
    AdRequest adRequest = requestBuilder.build();
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    float density = metrics.density;
    // The banner width in dp is pixels divided by density, for example 1080 px at density 3.0
    // gives 360 dp, from which the anchored adaptive size is chosen.
    int widthDp = (int) (((float) metrics.widthPixels) / density);
    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);
    this.adView.setAdSize(adSize);
    this.adView.loadAd(adRequest);
  }

  /**
   * Ends the refresh loop, stops only if playing, then releases. Setting the field to null makes
   * stopAudio and onResume skip the player.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mHandler.removeCallbacks(this.updateTimeRunnable);
    MediaPlayer mediaPlayer = this.AudioPlayer;
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        this.AudioPlayer.stop();
      }
      this.AudioPlayer.release();
      this.AudioPlayer = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pausing rather than stopping keeps the position, so onResume can start playing again from
    // the same place.
    stopAudio();
  }

  @Override
  public void onResume() {
    super.onResume();
    MediaPlayer mediaPlayer = this.AudioPlayer;
    // Plays on what onPause paused. Audio the user paused with the play button (m_iv) stays paused.
    if (mediaPlayer != null && !mediaPlayer.isPlaying() && !this.m_iv.booleanValue()) {
      this.songimage.setImageResource(R.drawable.pause);
      this.AudioPlayer.start();
    }
  }

  /**
   * Uses pause(), not stop(), so start() can play on from the same place. The icon is reset only
   * when something was playing, and m_iv is left untouched.
   */
  public void stopAudio() {
    MediaPlayer mediaPlayer = this.AudioPlayer;
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      this.songimage.setImageResource(R.drawable.play);
      this.AudioPlayer.pause();
    }
  }
}
