/*
 * Plays the audio file named in PathConfig.selectedAudioPath so the user can pick a split point,
 * then collects two output names for the split. onCreate loads the cover art and file name,
 * prepares one MediaPlayer and starts progressUpdater. Every 100 ms, progressUpdater copies the
 * player's position into currentPosition, the seek bar and the elapsed and remaining times. Play,
 * forward and rewind all act on that shared player and position. Done pauses and hands the
 * position at that moment to SplitClickListener as the cut point, while onDestroy stops the
 * updater before releasing the player.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import world.media.unlimited.mp3.audio.merger.R;
import audio.editor.paths.PathConfig;
import app.audio.listeners.SplitClickListener;
import app.audio.listeners.SplitEmptyAdListener;
import app.audio.listeners.SplitSeekListener;

import java.io.File;
import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AudioSplitActivity extends AppCompatActivity implements android.view.View.OnClickListener {
    /**
     * Milliseconds added by the forward button; with rewindStep below, each jump is one second.
     */
    public int forwardStep = 1000;
    public Handler handler = new Handler();
    public ImageView backButton;
    public TextView currentTimeView, endTimeView;
    public ImageView doneButton;
    public ImageView playButton;
    public ImageView forwardButton;
    public ImageView rewindButton;
    public File audioFile;
    public MediaPlayer mediaPlayer;
    public Dialog dialog;
    /**
     * Matches the play button's icon: true while the pause icon shows. Only the play case and
     * pausePlayback change it.
     */
    public Boolean playing = false;
    public ImageView thumbView;
    public int rewindStep = 1000;
    public TextView audioNameView;
    public TextView durationView;
    /**
     * Player length in milliseconds, like currentPosition, kept as a double and cast to int for
     * the seek bar and to long for the time text.
     */
    public double totalDuration = 0.0;
    public SeekBar seekBar;
    public TextView headerView;
    public String audioPath = "";
    public double currentPosition = 0.0;
    public String firstOutputPath = "";
    public String secondOutputPath = "";
    public int durationMs = 0;
    public TextView okButton;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Polling loop that re-posts itself after 100 ms even when mediaPlayer is null, so it stops
     * only through removeCallbacks in onDestroy or the play case.
     */
    public Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                    seekBar.setProgress((int) currentPosition);
                    // Minutes come from toMinutes and seconds from the total seconds less those
                    // minutes, so 125,400 ms shows "02:05". Minutes are not wrapped at 60, so 75
                    // minutes shows "75:00".
                    currentTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                            TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))

                    ));
                    // Remaining time: with totalDuration 180,000 and position 125,400, diff is
                    // 54,600 and formatDuration shows "00:54".
                    double diff=totalDuration-currentPosition;
                    System.out.println("diff_split-----"+(long)diff);
                    durationView.setText(formatDuration((long) diff));
                }
            } catch (IllegalStateException e) {
                // A failing read skips only this tick; the re-post below still runs.
                e.printStackTrace();
            }
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onBackPressed() {
        // Pausing before finish stops the sound at once and resets the icon and flag.
        pausePlayback();
        finish();
        BackPressHandler.handle(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_done:

                System.out.println("timeElapsed----"+currentPosition);
                System.out.println("finalTime----"+totalDuration);
                // Paused, not stopped, so play still works if the names are cancelled.
                pausePlayback();
                // After the pause, currentPosition holds the last polled position, within one 100
                // ms tick. endPos fixes it as the split point handed to SplitClickListener, so
                // later playback doesn't move it.
                double endPos=currentPosition;

                dialog = new Dialog(this);
                dialog.setCancelable(true);
                dialog.getWindow().setGravity(Gravity.CENTER);

                dialog.setContentView(R.layout.dialog_name);

                final EditText edtName = dialog.findViewById(R.id.edt_name);
                final EditText edtName2 = (EditText) dialog.findViewById(R.id.edt_name2);

                edtName.setHint("Enter first video name");
                // The shared name dialog is reused with its second field shown, one name for each
                // output part.
                edtName2.setVisibility(View.VISIBLE);
                okButton = dialog.findViewById(R.id.tv_ok);

                okButton.setOnClickListener(new SplitClickListener(this, edtName, edtName2, endPos));

                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
                break;
            case R.id.img_play:
                // The flag, not the player's state, decides the branch, which is why pausePlayback
                // resets it as well.
                if(playing) {
                    playing = false;
                    playButton.setImageResource(R.drawable.play);
                    if(mediaPlayer != null) { mediaPlayer.pause(); }
                } else {
                    playing = true;
                    playButton.setImageResource(R.drawable.pause);

                    try {
                        // The player was already prepared in onCreate. Exceptions from loading the
                        // source again are caught and printed, so start below still runs.
                        mediaPlayer.setDataSource(audioPath);
                        mediaPlayer.prepare();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Duration, seek bar max and end time are read again each time play starts.
                    totalDuration = mediaPlayer.getDuration();
                    seekBar.setMax((int) totalDuration);
                    endTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) totalDuration),
                            TimeUnit.MILLISECONDS.toSeconds((long) totalDuration) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) totalDuration))

                    ));
                    mediaPlayer.start();
                    mediaPlayer.getCurrentPosition();
                    currentPosition = mediaPlayer.getCurrentPosition();

                    seekBar.setProgress((int) currentPosition);
                    // The loop already running is removed first, so only one repeats.
                    handler.removeCallbacks(progressUpdater);
                    handler.postDelayed(progressUpdater, 100);
                }
                break;
            case R.id.img_forward:
                // Forward moves only when the whole step fits. At 179,500 of 180,000, adding 1,000
                // passes the end, so nothing happens.
                if((currentPosition + forwardStep) <= totalDuration) {
                    currentPosition = currentPosition + forwardStep;
                    mediaPlayer.seekTo((int) currentPosition);
                }
                break;
            case R.id.img_rewind:
                // Rewind needs a position strictly above the step, so at exactly 1,000 ms it does
                // nothing rather than seek to 0. Within 100 ms, the poller replaces
                // currentPosition with the player's real position.
                if((currentPosition - rewindStep) > 0) {
                    currentPosition = currentPosition - rewindStep;
                    mediaPlayer.seekTo((int) currentPosition);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_split);

        headerView = findViewById(R.id.tv_header);
        headerView.setVisibility(View.VISIBLE);
        headerView.setText("Audio Split");

        backButton = findViewById(R.id.img_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        doneButton = findViewById(R.id.img_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(this);

        adContainer = findViewById(R.id.ad_view_container);

        // Initializing all views
        audioNameView = findViewById(R.id.tv_audio_name);

        thumbView = findViewById(R.id.iv_audio_thumb);
        playButton = findViewById(R.id.img_play);

        seekBar = findViewById(R.id.sk_duration);


        forwardButton = findViewById(R.id.img_forward);
        rewindButton = findViewById(R.id.img_rewind);
        durationView = findViewById(R.id.tv_duration);
        currentTimeView = findViewById(R.id.tv_current);
        endTimeView = findViewById(R.id.tv_end);

        // Registering callbacks
        playButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SplitSeekListener(this));



        System.out.println("selected_audio_split------"+ PathConfig.selectedAudioPath);
        // The path is read from the static PathConfig field and used for the cover art, the name
        // and the player.
        audioPath = PathConfig.selectedAudioPath;
        Bitmap bm = null;
        // Embedded cover art is decoded when the file has any; otherwise the placeholder below is
        // shown.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(audioPath);
            byte [] data = retriever.getEmbeddedPicture();
            retriever.release();
            if(data != null) {
                bm = BitmapFactory.decodeByteArray( data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
            // finish() only asks the activity to close; the rest of onCreate still runs with the
            // same path.
            finish();
        }
        if(bm != null) {
            thumbView.setImageBitmap(bm);
        } else {
            thumbView.setImageResource(R.drawable.music_placeholder);
        }

        audioFile = new File(audioPath);
        audioFile.length();

        try {
            // The name is the text between the last "/" and the last ".", so
            // "/sdcard/Music/song.mp3" shows "song". With no "." the end index is -1, substring
            // throws, and the view keeps its layout text.
            String filename= audioPath.substring(audioPath.lastIndexOf("/")+1, audioPath.lastIndexOf("."));
            audioNameView.setText(filename);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Creating a MediaPlayer instance and accessing the properties of the current audio
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(audioPath);
            // prepare() is synchronous, so getDuration below reads the loaded length.
            mediaPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Getting the total duration of the audio file
        totalDuration = mediaPlayer.getDuration();

        // Initializing and configuring the seekbar
        seekBar.setMax((int) totalDuration);

        endTimeView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes((long) totalDuration),
                TimeUnit.MILLISECONDS.toSeconds((long) totalDuration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) totalDuration))

        ));

        mediaPlayer.getCurrentPosition();
        currentPosition = mediaPlayer.getCurrentPosition();

        seekBar.setProgress((int) currentPosition);
        // Starts the polling loop before any playback, which is why the play case removes it
        // before posting again.
        handler.postDelayed(progressUpdater, 100);

        MobileAds.initialize(this, new SplitEmptyAdListener(this));

        //Admob Banner Ad
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));

        adContainer.addView(adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = requestBuilder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The adaptive banner width is given in dp: 1080 px at density 2.75 gives 392 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    public static String formatDuration(long duration) {
        // Negative values, such as a remaining time past the end, and anything of 24 hours or more
        // give "00:00".
        if(duration < 0 || duration >= 24 * 60 * 60 * 1000){
            return "00:00";
        }

        // Hours come from the minutes before they are wrapped. For 3,725,000 ms that is 3,725 s,
        // 62 min and 1 h, then 5 s and 2 min after the modulo, so "01:02:05". For 65,000 ms there
        // are no hours, so the result is "01:05".
        long seconds = (duration / 1000);
        int minutes = (int) ((seconds / 60));
        int hours = minutes/60;

        seconds %= 60;
        minutes %= 60;

        StringBuilder stringBuilder = new StringBuilder();

        // ASCII digits in every locale, since the split commands hand the result to ffmpeg.
        Formatter formatter = new Formatter(stringBuilder, Locale.US);
        String formatted = null;
        if(hours > 0){
            formatted = formatter.format("%02d:%02d:%02d",hours, minutes, (int)seconds).toString();
        }else{
            formatted = formatter.format("%02d:%02d",minutes, (int)seconds).toString();
        }
        return formatted;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the loop stops it from re-posting itself once the screen is gone.
        handler.removeCallbacks(progressUpdater);
        if(mediaPlayer != null) {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // release frees the player, and setting it to null makes the updater and pausePlayback
            // skip it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and resets the button, so play resumes from the same
        // spot on return.
        pausePlayback();
    }

    public void pausePlayback() {
        // This only acts while audio is actually playing. It puts the button icon and the flag
        // back to "play" and pauses, so the play button resumes from here.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            playing = false;
            playButton.setImageResource(R.drawable.play);
            mediaPlayer.pause();
        }
    }

}
