/*
 * Shows the picked audio files as a vertical list, loads a native ad, and on Done opens a name
 * dialog whose OK button goes to MixSaveClickListener. The paths that listener receives are copied
 * from the adapter's items when Done is tapped, so rows removed earlier are left out. Playback
 * uses AudioMixAdapter's static mediaPlayer. onPause releases and clears it and resets the
 * adapter's selectedPosition, so no player survives the screen leaving the foreground.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

import e.g.b.c.e.a.cn2;
import e.g.b.c.e.a.dm2;
import e.g.b.c.e.a.fb;
import e.g.b.c.e.a.kp2;
import e.g.b.c.e.a.nn2;
import e.g.b.c.e.a.np2;
import e.g.b.c.e.a.xl2;
import e.g.b.c.e.a.ym2;

import app.arrange.AudioMixAdapter;
import app.audio.listeners.AudioMixAdListener;
import app.audio.listeners.MixSaveClickListener;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;

import world.media.unlimited.mp3.audio.merger.R;

/**
 * Lists the audio picked for mixing, each row with play, pause and remove. Done asks for an
 * output name and MixSaveClickListener stores the mix job.
 */
public class AudioMixActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView mixList;
    public AudioMixAdapter mixAdapter;
    public TextView headerText, okButton;
    public ImageView backButton, doneButton;
    /**
     * Rebuilt on every Done tap, so it only refers to the dialog opened last.
     */
    public Dialog saveDialog;

    /**
     * Output path of the mix, set by MixSaveClickListener.
     */
    public String pendingName = "";
    /**
     * Sum of the input durations in ms, added to by MixSaveClickListener.
     */
    public long totalDuration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_mix);

        headerText = findViewById(R.id.tv_header);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText("Audio Mix");

        backButton = findViewById(R.id.img_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        doneButton = findViewById(R.id.img_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(this);

        mixList = findViewById(R.id.rv_audios);
        // Vertical, not reversed: rows appear in the adapter's list order, which is also the order
        // of the paths handed to the save listener.
        mixList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The adapter holds the picker's selection list itself, so a removed row leaves the mix.
        mixAdapter = new AudioMixAdapter(this, SelectedImages.selectedImages);
        mixList.setAdapter(mixAdapter);

        //Admob
        // The ad loading sequence of MycreationActivity.onCreate, with AudioMixAdListener.
        Context appContext = getApplicationContext();
        // The native ad unit id comes from resources, and the application context is used rather
        // than the activity.
        nn2 adLoaderBuilder = (nn2) new ym2(cn2.j.b, appContext, getString(R.string.admob_native), new fb()).b(appContext, false);
        try {
            adLoaderBuilder.Y5(new xl2(new AudioMixAdListener(this)));
        } catch (RemoteException ex) {
            // A failure here is only logged; the screen works on without an ad listener.
            e.g.b.c.a.w.a.o2("Failed to set AdListener.", ex);
        }
        try {
            AdLoader adLoader = new AdLoader(appContext, adLoaderBuilder.L1());
            adLoader.b.A1(dm2.a(adLoader.a_4, new kp2(new np2())));
        } catch (RemoteException ex) {
            // A failed load is only logged, so the list stays usable with no ad shown.
            e.g.b.c.a.w.a.i2("Failed to load ad.", ex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_done:
                // Copied at tap time, so the dialog works with a snapshot of the paths in row
                // order; rows changed while the dialog is open are not reflected.
                ArrayList<String> paths = new ArrayList<>();
                for (ImageItem item : mixAdapter.items) {
                    paths.add(item.path);
                }
                saveDialog = new Dialog(this);
                saveDialog.setCancelable(true);
                saveDialog.getWindow().setGravity(Gravity.CENTER);
                saveDialog.setContentView(R.layout.dialog_name);
                EditText etName = saveDialog.findViewById(R.id.edt_name);
                okButton = saveDialog.findViewById(R.id.tv_ok);
                // The listener gets the name field and the path snapshot; this activity keeps no
                // other link to them.
                okButton.setOnClickListener(new MixSaveClickListener(this, etName, paths));
                saveDialog.show();
                // Set after show(), the same order showMessage in AudioPickerActivity uses.
                saveDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The rows share one static player; it is released so nothing plays behind the next
        // screen.
        if (AudioMixAdapter.mediaPlayer != null) {
            AudioMixAdapter.mediaPlayer.release();
            AudioMixAdapter.mediaPlayer = null;
            // -1 selects no row; notifyDataSetChanged then redraws every row against it.
            mixAdapter.selectedPosition = -1;
            mixAdapter.notifyDataSetChanged();
        }
    }
}
