/*
 * Home menu for the audio tools: each feature button stores a mode code from "0" to "6" in the
 * shared static PathConfig.pendingAudioPath and opens AudioPickerActivity. The video-to-MP3 button
 * opens VideoPickerActivity and leaves that code alone. Merge and omit first empty their output
 * folders with deleteRecursively, and merge and mix reset the shared SelectedImages list. On
 * creation it asks for the draw-over-other-apps permission and keeps asking on return while it is
 * not granted, then loads an adaptive banner ad sized to the screen width.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

import world.media.unlimited.mp3.audio.merger.App;
import world.media.unlimited.mp3.audio.merger.R;
import audio.editor.paths.PathConfig;
import app.gallery.model.SelectedImages;
import app.audio.listeners.HomeAdListener;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener{

    public ImageView mergeButton, trimButton, omitButton, mixButton, splitButton, renameButton, convertButton, videoToMp3Button;
    /**
     * The activity itself, captured when the instance is created and used as the context for the
     * picker intents.
     */
    public Context context = this;

    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mergeButton = findViewById(R.id.img_merge);
        trimButton = findViewById(R.id.img_trim);
        omitButton = findViewById(R.id.img_omit);
        mixButton = findViewById(R.id.img_mix);
        splitButton = findViewById(R.id.img_split);
        renameButton = findViewById(R.id.img_rename);
        convertButton = findViewById(R.id.img_convert);
        videoToMp3Button = findViewById(R.id.img_videotomp3);
        adContainer = findViewById(R.id.ad_view_container);

        mergeButton.setOnClickListener(this);
        trimButton.setOnClickListener(this);
        omitButton.setOnClickListener(this);
        mixButton.setOnClickListener(this);
        splitButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        convertButton.setOnClickListener(this);
        videoToMp3Button.setOnClickListener(this);
        // The return value is ignored here; the outcome of the permission request arrives in
        // onActivityResult with code 5.
        checkOverlayPermission();
        MobileAds.initialize(this, new HomeAdListener(this));

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainer.addView(adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to dp, e.g. 1440 px at density 3.5 gives 411 dp
        // for the adaptive banner size.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest.build());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 pairs with the startActivityForResult call in checkOverlayPermission. Because
        // canDrawOverlays is checked again, a user who returns without granting is sent back to
        // the settings page.
        if (requestCode == 5) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    checkOverlayPermission();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_merge:
                PathConfig.pendingAudioPath = "0";
                // Deletes the folder as well as its contents; TrimAudioTask recreates editSongDir
                // when it needs it.
                deleteRecursively(new File(PathConfig.editSongDir.getAbsolutePath()));
                // A fresh list is assigned rather than clearing the old one, so anything still
                // holding the old list keeps its contents.
                SelectedImages.selectedImages = new ArrayList<>();
                startActivity(new Intent(context, AudioPickerActivity.class));
                // The interstitial is shown right after the picker is started, for merge and mix
                // only.
                App.showInterstitialAd();
                break;
            case R.id.img_trim:
                PathConfig.pendingAudioPath = "1";
                startActivity(new Intent(context, AudioPickerActivity.class));
                break;
            case R.id.img_omit:
                PathConfig.pendingAudioPath = "2";
                // The omit option empties cutSongDir in the same way merge empties editSongDir.
                deleteRecursively(new File(PathConfig.cutSongDir.getAbsolutePath()));
                startActivity(new Intent(context, AudioPickerActivity.class));
                break;
            case R.id.img_mix:
                PathConfig.pendingAudioPath = "3";
                SelectedImages.selectedImages = new ArrayList<>();
                startActivity(new Intent(context, AudioPickerActivity.class));
                App.showInterstitialAd();
                break;
            case R.id.img_split:
                PathConfig.pendingAudioPath = "4";
                startActivity(new Intent(context, AudioPickerActivity.class));
                break;
            case R.id.img_rename:
                PathConfig.pendingAudioPath = "5";
                startActivity(new Intent(context, AudioPickerActivity.class));
                break;
            case R.id.img_convert:
                PathConfig.pendingAudioPath = "6";
                startActivity(new Intent(context, AudioPickerActivity.class));
                break;
            case R.id.img_videotomp3:
                startActivity(new Intent(context, VideoPickerActivity.class));
                break;
        }

    }

    /**
     * Returns true below API 23 or when the permission is already granted. Otherwise it opens the
     * overlay settings page for this package and returns false.
     */
    public final boolean checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 5);
                return false;
            }
        }
        return true;
    }

    /**
     * Works depth-first, deleting children before their folder because File.delete fails on a
     * non-empty directory. A plain file is deleted directly. If listFiles returns null on an I/O
     * error, the children are skipped and the final delete of that folder then fails.
     */
    public void deleteRecursively(File dirRoot) {
        if (dirRoot.isDirectory()) {
            File[] files = dirRoot.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteRecursively(file);
                }
            }
        }
        boolean res = dirRoot.delete();
        Log.v("delete-->", "Delete file successful.");
    }
}
