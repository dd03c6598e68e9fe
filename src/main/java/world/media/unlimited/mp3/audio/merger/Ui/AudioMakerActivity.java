/*
 * Lists the jobs and passes new ones to BackgroundService. onCreate takes an optional VideoModel
 * from the VIDEO_OBJECT extra. When one is present, it either starts the service in the
 * foreground, so that the service loads pending jobs from the database, or sends the job to the
 * running service with SERVICE_IS_RUNNING set to true. It then shows the jobs that VideoRepository
 * reports as not deleted through an AudioItemAdapter, and requests a native ad whose listener is
 * AudioMakerAdListener. onDestroy detaches the adapter from the list.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.internal.Preconditions;

import e.g.b.c.e.a.cn2;
import e.g.b.c.e.a.dm2;
import e.g.b.c.e.a.fb;
import e.g.b.c.e.a.kp2;
import e.g.b.c.e.a.nn2;
import e.g.b.c.e.a.np2;
import e.g.b.c.e.a.qm2;
import e.g.b.c.e.a.xl2;
import e.g.b.c.e.a.ym2;

import app.arrange.AudioItemAdapter;
import app.audio.listeners.AudioMakerAdListener;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Service.BackgroundService;

/**
 * Lists the stored jobs with their progress. A new job arrives in the extra VIDEO_OBJECT: it starts
 * BackgroundService, or hands the job to the service when it already runs.
 */
public class AudioMakerActivity extends AppCompatActivity implements View.OnClickListener, AudioItemAdapter.ItemClickListener {

    public ImageView backButton;
    public TextView headerText;
    public RecyclerView recyclerView;
    /**
     * Created in onCreate and detached from the list in onDestroy.
     */
    public AudioItemAdapter audioItemAdapter;
    public VideoModel videoModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_maker);

        headerText = findViewById(R.id.tv_header);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText("Audio Maker");

        backButton = findViewById(R.id.img_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        // The service notification opens this screen without a job, so only a new job starts the
        // service.
        videoModel = (VideoModel) getIntent().getSerializableExtra("VIDEO_OBJECT");
        if (videoModel != null) {
            Intent serviceIntent = new Intent(this, BackgroundService.class);
            if (isServiceRunning()) {
                // The running service only appends the job; it starts when the jobs before it end.
                serviceIntent.putExtra("SERVICE_IS_RUNNING", true);
                serviceIntent.putExtra("SERVICE_VIDEO_OBJECT", videoModel);
                // The service is already running, so a plain startService only delivers this
                // intent with the job to it.
                startService(serviceIntent);
            } else {
                // A fresh service loads every job not yet created from the database.
                serviceIntent.putExtra("SERVICE_IS_RUNNING", false);
                // startForegroundService obliges the service to call startForeground shortly after
                // it starts.
                ContextCompat.startForegroundService(this, serviceIntent);
            }
        }

        recyclerView = findViewById(R.id.rv_audio);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Receives this activity twice, as context and as AudioItemAdapter.ItemClickListener,
        // along with the jobs that are not marked deleted.
        audioItemAdapter = new AudioItemAdapter(this, new VideoRepository(this).getUndeletedVideos(), this, true);
        recyclerView.setAdapter(audioItemAdapter);

        //Admob
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        // Same ad loader as MycreationActivity.onCreate, with AudioMakerAdListener as its AdListener.
        Context context = getApplicationContext();
        String adUnitId = getString(R.string.admob_native);
        // checkNotNull stops onCreate with the given message when context is null.
        Preconditions.checkNotNull(context, "context cannot be null");
        qm2 clientFactory = cn2.j.b;
        fb adapterCreator = new fb();
        nn2 adLoaderBuilder = (nn2) new ym2(clientFactory, context, adUnitId, adapterCreator).b(context, false);

        AudioMakerAdListener adListener = new AudioMakerAdListener(this);
        // Each step below catches and logs its own RemoteException, so a failure in one step does
        // not end onCreate.
        try {
            adLoaderBuilder.Y5(new xl2(adListener));
        } catch (RemoteException ex) {
            e.g.b.c.a.w.a.o2("Failed to set AdListener.", ex);
        }

        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(context, adLoaderBuilder.L1());
        } catch (RemoteException ex) {
            e.g.b.c.a.w.a.i2("Failed to build AdLoader.", ex);
        }

        kp2 adRequest = new kp2(new np2());
        try {
            adLoader.b.A1(dm2.a(adLoader.a_4, adRequest));
        } catch (RemoteException ex) {
            e.g.b.c.a.w.a.i2("Failed to load ad.", ex);
        }
    }

    /**
     * Since API 26 getRunningServices lists only this app's own services, which is all this needs.
     */
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so the list is not cut short before a
        // match.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Services are matched by their fully qualified class name.
            if (BackgroundService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here; any other view id falls through the switch.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets it unregister its progress receiver.
        recyclerView.setAdapter(null);
    }
}
