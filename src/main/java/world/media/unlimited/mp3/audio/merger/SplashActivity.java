package world.media.unlimited.mp3.audio.merger;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.splash.SplashCallback;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

/**
 * Plays the raw splash video. On completion it calls show() if isLoaded(); otherwise it opens
 * MainActivity and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs at class load, so a missing native-lib throws UnsatisfiedLinkError before onCreate.
        System.loadLibrary("native-lib");
    }

    public VideoView videoView;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new SplashCallback(this));

        //Initialize the VideoView
        videoView = (VideoView) findViewById(R.id.videoview);
        // An android.resource URI of the form package/resourceId addresses the raw video by its
        // numeric id.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.splash;
        Uri uri = Uri.parse(uriPath);
        videoView.setVideoURI(uri);

        //Start the VideoView
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On this branch the activity neither starts MainActivity nor finishes here.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
            }
        });


    }

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    public native static String stringFromJNIFront();
    public native static String stringFromJNIBack();
    public native static String stringFromJNIPrivacy();

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback when returning. The null check covers findViewById finding no view.
        if (videoView!=null){
            videoView.start();
        }
    }
}
