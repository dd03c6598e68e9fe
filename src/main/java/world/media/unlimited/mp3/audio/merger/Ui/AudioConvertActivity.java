/*
 * Previews one audio file and queues its conversion. onCreate reads PathConfig.selectedAudioPath
 * once, shows the file's cover art or a placeholder and its file name, prepares a MediaPlayer,
 * sizes the seek bar to the duration, starts a Runnable that follows playback, and then loads an
 * adaptive banner. Play toggles the player, and Done pauses it and opens a name dialog. The
 * dialog's OK builds the argument array -i, input, output, stores it in a VideoModel through
 * VideoRepository and opens AudioMakerActivity with it. onPause pauses playback, and onDestroy
 * stops the Runnable before it releases the player.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.text.SimpleDateFormat;

import app.audio.listeners.ConvertEmptyAdListener;
import app.audio.listeners.ConvertSeekListener;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import audio.editor.paths.PathConfig;

import world.media.unlimited.mp3.audio.merger.R;

/**
 * Plays the audio at PathConfig.selectedAudioPath with a seek bar and elapsed/total times. Done
 * asks for a name and stores a job that converts the file to an .mp3 in PathConfig.convertDir.
 */
public class AudioConvertActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created with the activity on the main thread, so progressUpdater runs there and may set
     * views.
     */
    public Handler handler = new Handler();
    public ImageView backButton, doneButton, playButton, thumbView;
    public TextView headerView, audioNameView, currentTimeView, endTimeView, okButton;
    public SeekBar seekBar;
    /**
     * Created in onCreate and set to null in onDestroy; progressUpdater and pausePlayback check
     * for null.
     */
    public MediaPlayer mediaPlayer;
    public Dialog saveDialog;
    public EditText nameInput;
    public String audioPath = "";
    /**
     * Total duration in ms, as returned by MediaPlayer.
     */
    public long totalDuration = 0;
    public AdView adView;
    public FrameLayout adContainer;
    // Shows the play position every 100 ms until onDestroy removes it.
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                int position = mediaPlayer.getCurrentPosition();
                // The position is in milliseconds, which matches the seek bar max set from
                // totalDuration.
                seekBar.setProgress(position);
                currentTimeView.setText(AudioSplitActivity.formatDuration(position));
            }
            // Reposting at the end keeps the loop going whether or not audio plays; while paused,
            // each tick writes the same position.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_convert);

        headerView = findViewById(R.id.tv_header);
        headerView.setVisibility(View.VISIBLE);
        headerView.setText("Audio Convert");

        backButton = findViewById(R.id.img_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        doneButton = findViewById(R.id.img_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(this);

        adContainer = findViewById(R.id.ad_view_container);
        audioNameView = findViewById(R.id.tv_audio_name);
        thumbView = findViewById(R.id.iv_audio_thumb);
        playButton = findViewById(R.id.img_play);
        seekBar = findViewById(R.id.sk_duration);
        currentTimeView = findViewById(R.id.tv_current);
        endTimeView = findViewById(R.id.tv_end);

        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new ConvertSeekListener(this));

        // The path is read once here. Later changes to PathConfig do not affect this screen.
        audioPath = PathConfig.selectedAudioPath;
        Bitmap bm = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(audioPath);
            byte[] data = retriever.getEmbeddedPicture();
            // The picture bytes are already copied out, so the retriever can be released before
            // decoding.
            retriever.release();
            if (data != null) {
                // decodeByteArray returns null for bytes it cannot decode, which leaves the
                // placeholder.
                bm = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bm != null) {
            thumbView.setImageBitmap(bm);
        } else {
            thumbView.setImageResource(R.drawable.music_placeholder);
        }
        // getName keeps only the last path segment with its extension, so /x/y/song.m4a shows
        // song.m4a.
        audioNameView.setText(new File(audioPath).getName());

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            // If setDataSource or prepare throws, totalDuration stays 0, so the seek bar max and
            // the end time are both 0.
            totalDuration = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The seek bar counts in milliseconds, so its progress maps directly to the player
        // position.
        seekBar.setMax((int) totalDuration);
        currentTimeView.setText(AudioSplitActivity.formatDuration(0));
        endTimeView.setText(AudioSplitActivity.formatDuration(totalDuration));
        // The first tick comes after 100 ms, and from then on each tick schedules the next.
        handler.postDelayed(progressUpdater, 100);

        MobileAds.initialize(this, new ConvertEmptyAdListener(this));

        //Admob Banner Ad
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainer.addView(adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The cast truncates the dp width: 1080 px at density 2.75 is 392.7 dp, so 392 is passed.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
        adView.setAdSize(adSize);
        // The ad size has to be set before loadAd, so setAdSize comes first.
        adView.loadAd(requestBuilder.build());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_play:
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // The icon shows what the next tap will do: play while paused, pause while
                    // playing.
                    playButton.setImageResource(R.drawable.play);
                } else {
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.pause);
                }
                break;
            case R.id.img_done:
                // Playback is paused before the dialog opens, so it does not keep running behind
                // it.
                pausePlayback();
                // A new dialog is built on every tap, and nameInput and okButton are repointed to
                // its views.
                saveDialog = new Dialog(this);
                saveDialog.setCancelable(true);
                saveDialog.getWindow().setGravity(Gravity.CENTER);
                saveDialog.setContentView(R.layout.dialog_name);
                nameInput = saveDialog.findViewById(R.id.edt_name);
                okButton = saveDialog.findViewById(R.id.tv_ok);
                // OK routes back into this onClick as R.id.tv_ok, which calls saveAudio.
                okButton.setOnClickListener(this);
                saveDialog.show();
                saveDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
                break;
            case R.id.tv_ok:
                saveAudio();
                break;
        }
    }

    /**
     * Stores the convert job: the file into <name>.mp3 in convertDir, or Convert_<timestamp>.mp3
     * when the name is empty. The job runs from AudioMakerActivity.
     */
    public void saveAudio() {
        String name = nameInput.getText().toString();
        File dir = PathConfig.convertDir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // yyyyMMddHHmmss gives 14 digits from year to second with no separators; SimpleDateFormat
        // takes the Long as epoch milliseconds.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(Long.valueOf(System.currentTimeMillis()));
        File outputFile;
        // Only an empty name gets the timestamp; a name made of two spaces is kept and gives "
        // .mp3".
        if (!name.equalsIgnoreCase("")) {
            outputFile = new File(dir, name + ".mp3");
        } else {
            outputFile = new File(dir, "Convert_" + timeStamp + ".mp3");
        }
        String outputPath = outputFile.getAbsolutePath();
        Log.d("convert_path-->", outputPath);

        // The output format follows the .mp3 extension.
        String[] command = {"-i", audioPath, outputPath};
        VideoRepository repository = new VideoRepository(this);
        VideoModel model = new VideoModel();
        // The input path exists only inside cmdArray; inputPath and imagePath are stored empty.
        model.cmdArray = command;
        model.inputPath = "";
        // The duration is stored as milliseconds in text, so 185000 ms becomes "185000".
        model.duration = String.valueOf(totalDuration);
        model.outputPath = outputPath;
        model.imagePath = "";
        model.notificationTitle = "Audio Convert";
        // When insertVideo returns false, the screen stays and only the dialog closes.
        if (repository.insertVideo(model)) {
            Intent intent = new Intent(this, AudioMakerActivity.class);
            // AudioMakerActivity reads this with getSerializableExtra under the same VIDEO_OBJECT
            // key.
            intent.putExtra("VIDEO_OBJECT", model);
            startActivity(intent);
            // finish removes this screen, so going back from AudioMakerActivity does not return
            // here.
            finish();
        }
        saveDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and resets the play icon.
        pausePlayback();
    }

    public void pausePlayback() {
        // Does nothing when the player is gone or already paused, so both onPause and Done can
        // call it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playButton.setImageResource(R.drawable.play);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the updater ends the repost loop, which would otherwise keep running after the
        // screen is gone.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting the field to null lets the null checks in pausePlayback and the updater see
            // the player as gone.
            mediaPlayer = null;
        }
    }
}
