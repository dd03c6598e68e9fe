/*
 * Serves as the main screen: two buttons open HomeActivity or MycreationActivity once every entry
 * in permissions is granted, and opening MycreationActivity also shows the interstitial if one has
 * loaded. onCreate starts native and interstitial ad loading and, only when a network connection
 * is up, runs LoadAppsTask. That task posts to the server, keeps the listed apps other than this
 * one, shuffles them and sends message 0 to mHandler. mHandler then fills the horizontal link row
 * through LinkAdapter on the main thread. pendingCreate carries which button asked for permissions
 * across to onRequestPermissionsResult, and Back leaves through Activity_Exit.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.common.internal.Preconditions;

import e.g.b.c.e.a.cn2;
import e.g.b.c.e.a.dm2;
import e.g.b.c.e.a.fb;
import e.g.b.c.e.a.kp2;
import e.g.b.c.e.a.nn2;
import e.g.b.c.e.a.np2;
import e.g.b.c.e.a.qm2;
import e.g.b.c.e.a.s5;
import e.g.b.c.e.a.xl2;
import e.g.b.c.e.a.y2;
import e.g.b.c.e.a.ym2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.audio.listeners.MainItemClickListener;
import app.audio.tools.media.core.base.listeners.MainNativeAdCallback;
import app.audio.listeners.MainAdCallback;
import app.audio.tools.media.core.base.listeners.MainInterstitialAdListener;
import app.audio.listeners.MainPolicyClickListener;
import app.model2.MediaInfo;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.SplashActivity;
import world.media.unlimited.mp3.audio.merger.utility.HorizontalListView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView creationButton, createButton;
    /**
     * All four must be granted before either button opens its screen; hasPermissions checks them
     * in this order and stops at the first one missing.
     */
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    /**
     * Set to true by the create button and to false by the creation button; read when the
     * permission result arrives, to choose between HomeActivity and MycreationActivity.
     */
    public boolean pendingCreate = false;
    public Context activityContext = this;

    /**
     * Set to this activity in onCreate before LoadAppsTask starts. mHandler passes it to
     * LinkAdapter, whose getView casts it to Activity, so it must hold an Activity rather than the
     * application context.
     */
    public Context context;
    /**
     * fetchAppList appends to this list in the order the server reply lists the apps.
     */
    public ArrayList<MediaInfo> apps = new ArrayList<>();
    /**
     * Replaced on the background thread by a shuffled copy of apps; mHandler and
     * MainItemClickListener read it only after message 0 arrives.
     */
    public ArrayList<MediaInfo> shuffledApps = new ArrayList<>();
    /**
     * Indices into apps already drawn during the shuffle, kept in draw order.
     */
    public ArrayList<Integer> shuffledIndices;

    public String currentPackage;
    public TextView tryPolicyView;

    /**
     * Raw body of the last successful server reply; it keeps its earlier value when the request
     * throws.
     */
    public String response;
    public String serverURL;
    public LinearLayout mLinearLayout;
    public CardView mCardView;

    /**
     * Created and loaded once in onCreate; it is shown only if isLoaded() is true at the moment
     * MycreationActivity is opened.
     */
    public InterstitialAd interstitial;

    /**
     * Shared by every LinkAdapter.getView call, which overwrites it with the holder of the row
     * being bound.
     */
    public ViewHolder viewHolder;

    @Override
    public void onBackPressed() {
        // Back always goes to Activity_Exit, and finish() removes this screen from the back stack.
        startActivity(new Intent(activityContext, Activity_Exit.class));
        finish();
    }

    /**
     * Built on the main thread together with the activity, so messages sent from
     * LoadAppsTask.doInBackground are handled here, on the thread where views may be changed.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Only message 0 is handled; the 99 sent when the background task throws matches no
            // case and does nothing.
            switch (msg.what) {
                case 0:
                    if (shuffledApps.size() > 0) {
                        if (shuffledApps.size() > 0) {

                            RelativeLayout layout = (RelativeLayout) findViewById(R.id.front_page_link);
                            layout.setVisibility(RelativeLayout.VISIBLE);
                            tryPolicyView = (TextView) findViewById(R.id.try_policy);
                            tryPolicyView.setOnClickListener(new MainPolicyClickListener(MainActivity.this));


                            // Each message 0 inflates a fresh link layout and adds it to
                            // front_page_link; the task sends this message once per run.
                            LayoutInflater linkInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View listviewLayout = linkInflater.inflate(R.layout.front_link_layout, null);
                            layout.addView(listviewLayout);
                            HorizontalListView listView = (HorizontalListView) listviewLayout.findViewById(R.id.front_page_horizontallistView);
                            // context is the activity field, which getView needs because it casts
                            // it to Activity to get an inflater.
                            LinkAdapter linkAdapter = new LinkAdapter(context, R.layout.front_link_listitem, shuffledApps);
                            listView.setAdapter(linkAdapter);
                            // Item clicks receive the same shuffled list, so a clicked position
                            // maps to the app shown at that position.
                            listView.setOnItemClickListener(new MainItemClickListener(MainActivity.this, shuffledApps));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Adapter for the horizontal link row. Each item shows the name from MediaInfo.appName and the
     * icon loaded from MediaInfo.iconUrl.
     */
    public class LinkAdapter extends ArrayAdapter<MediaInfo> {
        public int layoutResourceId;
        public Context context;
        public ArrayList<MediaInfo> items = new ArrayList<MediaInfo>();

        public LinkAdapter(Context context, int layoutResourceId, ArrayList<MediaInfo> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.items = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // A recycled row already carries its holder in its tag, so inflation and findViewById
            // run only for new rows.
            if (view == null) {

                LayoutInflater inflater = ((Activity) context).getLayoutInflater();

                view = inflater.inflate(layoutResourceId, parent, false);

                viewHolder = new ViewHolder();

                viewHolder.appIconImg = (ImageView) view.findViewById(R.id.front_page_appicon);
                viewHolder.appNameTxt = (TextView) view.findViewById(R.id.front_page_appname);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Scales from full size to 90% about the icon's centre. With 600 ms, infinite repeat
            // and REVERSE mode, the icon shrinks for 600 ms and then grows back for 600 ms, a 1.2
            // s pulse.
            Animation anim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            viewHolder.appIconImg.startAnimation(anim);
            anim.setDuration(600);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);


            // position indexes items, the list given to the constructor (shuffledApps), so the row
            // order follows the shuffle.
            MediaInfo info = items.get(position);
            // Glide is bound to the application context, so the image load follows the
            // application's lifecycle rather than this activity's.
            Glide.with(getApplicationContext()).load(info.iconUrl).into(viewHolder.appIconImg);
            viewHolder.appNameTxt.setText(info.appName);

            return view;
        }
    }

    /**
     * Holder for list items.
     */
    public static class ViewHolder {
        public TextView appNameTxt;
        public ImageView appIconImg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_create:
                // The choice is recorded before a possible permission request, because the answer
                // arrives later in onRequestPermissionsResult.
                pendingCreate = true;
                if (!hasPermissions(MainActivity.this, permissions)) {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_ALL);
                } else {
                    startActivity(new Intent(activityContext, HomeActivity.class));
                }
                break;

            case R.id.img_creation:
                pendingCreate = false;
                if (!hasPermissions(MainActivity.this, permissions)) {

                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_ALL);
                } else {
                    // The interstitial is shown only when interstitial.isLoaded() is true, right
                    // after MycreationActivity is started.
                    startActivity(new Intent(activityContext, MycreationActivity.class));
                    // Show Ad ...
                    if (interstitial.isLoaded())
                        interstitial.show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        createButton = (ImageView) findViewById(R.id.img_create);
        creationButton = (ImageView) findViewById(R.id.img_creation);
        createButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        Context context = getApplicationContext();
        String adUnitId = getString(R.string.admob_native);
        Preconditions.checkNotNull(context, "context cannot be null");
        qm2 clientFactory = cn2.j.b;
        fb adapterCreator = new fb();
        // The native loader is assembled in a fixed order: native callback, native options, ad
        // listener, then build. Each RemoteException is only logged, so later steps still run, and
        // a failed build leaves adLoader null.
        nn2 adLoaderBuilder = (nn2) new ym2(clientFactory, context, adUnitId, adapterCreator).b(context, false);

        MainNativeAdCallback adCallback = new MainNativeAdCallback(this);
        try {
            adLoaderBuilder.t6(new s5(adCallback));
        } catch (RemoteException ex) {
            e.g.b.c.a.w.a.o2("Failed to add google native ad listener", ex);
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in native ads starts with sound.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        e.g.b.c.a.u.d_2.a nativeOptionsBuilder = new e.g.b.c.a.u.d_2.a();
        nativeOptionsBuilder.f = 1;

        nativeOptionsBuilder.e = videoOptions;
        e.g.b.c.a.u.d_2 nativeAdOptions = nativeOptionsBuilder.a();
        try {
            adLoaderBuilder.Y1(new y2(nativeAdOptions));
        } catch (RemoteException ex) {
            e.g.b.c.a.w.a.o2("Failed to specify native ad options", ex);
        }

        MainAdCallback mainAdCallback = new MainAdCallback(this);
        try {
            adLoaderBuilder.Y5(new xl2(mainAdCallback));
        } catch (RemoteException ex) {
            e.g.b.c.a.w.a.o2("Failed to set AdListener.", ex);
        }

        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(context, adLoaderBuilder.L1());
        } catch (RemoteException ex) {
            e.g.b.c.a.w.a.i2("Failed to build AdLoader.", ex);
        }

        // Create an ad request. Check your logcat output for the hashed device ID
        // to get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this
        // device."
        np2 requestParams = new np2();
        requestParams.d.add("YOUR_TEST_DEVICE_ID");

        kp2 adRequest = new kp2(requestParams);

        // adLoader is null only when building it threw; in that case no native ad is requested.
        if (adLoader != null) {
            try {
                adLoader.b.A1(dm2.a(adLoader.a_4, adRequest));
            } catch (RemoteException ex) {
                e.g.b.c.a.w.a.i2("Failed to load ad.", ex);
            }
        }

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_full));

        // Create ad request.
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Begin loading your interstitial.
        interstitial.loadAd(requestBuilder.build());

        interstitial.setAdListener(new MainInterstitialAdListener(this));

        // Must be assigned before LoadAppsTask starts, since fetchAppList reads
        // context.getPackageName() and mHandler hands this value to LinkAdapter.
        this.context = this;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // The device counts as online only when an active network exists and it reports
        // connecting-or-connected, available and connected; with no active network the device
        // counts as offline.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            isConnected = true;
        }

        // When offline the task never runs, so the link row is never filled.
        if (isConnected) {
            new LoadAppsTask().execute();
        }


    }

    /**
     * Called on the LoadAppsTask background thread, and writes its results into mainActivity's
     * fields. It posts this app's package name as form field packagename to the URL from
     * SplashActivity.stringFromJNIFront(). It expects a JSON object whose data array holds objects
     * with AppName, PkgName and AppIcon, and it turns each one into a MediaInfo. Example: three
     * entries, one of whose PkgName equals this package, add two apps.
     */
    public static void fetchAppList(MainActivity mainActivity) {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost request = null;
        try {

            // permitAll lifts every StrictMode check for the calling thread, so the network call
            // on it is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            mainActivity.serverURL = SplashActivity.stringFromJNIFront();
            StrictMode.setThreadPolicy(policy);

            request = new HttpPost(mainActivity.serverURL);

            List<NameValuePair> params = new ArrayList<NameValuePair>(3);

            params.add(new BasicNameValuePair("packagename", mainActivity.context.getPackageName()));
            request.setEntity(new UrlEncodedFormEntity(params));
        } catch (IOException exception) {
            // If building the form entity fails, the method returns before any request is sent,
            // and apps is left unchanged.
            return;
        }
        try {

            try {
                // A failed request is swallowed below: response keeps its earlier value, and
                // parsing continues with that value.
                HttpResponse response = client.execute(request);

                // Get the string from response
                mainActivity.response = EntityUtils.toString(response.getEntity());
            } catch (Exception Ec) {
                Ec.toString();
            }

            // JSON parsing

            Log.i("Response : ", mainActivity.response);
            JSONObject obj = new JSONObject(mainActivity.response);
            // getJSONArray throws JSONException when data is missing or is not an array, which
            // ends parsing with nothing added.
            JSONArray array = obj.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {

                JSONObject obj1 = array.getJSONObject(i);
                String AppName = obj1.getString("AppName");
                String PkgName = obj1.getString("PkgName");
                String AppIcon = obj1.getString("AppIcon");
                mainActivity.currentPackage = mainActivity.getApplicationContext().getPackageName();
                mainActivity.currentPackage = mainActivity.currentPackage.trim();
                // Skips the entry for this app itself. The comparison is exact, and only the local
                // package name is trimmed.
                if (!PkgName.equals(mainActivity.currentPackage)) {
                    MediaInfo app = new MediaInfo();
                    app.appName = AppName;
                    app.packageName = PkgName;
                    app.iconUrl = AppIcon;
                    mainActivity.apps.add(app);
                }
            }
        } catch (JSONException e) {

        } finally {
            // Runs on every exit from the outer try and releases the client's connections.
            client.getConnectionManager().shutdown();
        }

    }

    /**
     * Does the fetch and the shuffle off the main thread and reports to mHandler; onPreExecute and
     * onPostExecute add nothing to AsyncTask's defaults.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                fetchAppList(MainActivity.this);

                if (apps.size() > 0) {
                    Random rand = new Random();
                    shuffledApps = new ArrayList<MediaInfo>(apps.size());
                    shuffledIndices = new ArrayList<Integer>(apps.size());
                    // Draw random indices until every app has been picked once
                    for (int q = 0; q < apps.size(); ) {
                        // Rejection sampling: a drawn index is kept only if it is new, so the loop
                        // ends only after each index has been picked once. Example with 3 apps:
                        // draws 2, 2, 0, 1 give shuffledIndices [2, 0, 1] and shuffledApps
                        // [apps[2], apps[0], apps[1]], and the second 2 is discarded.
                        int index = rand.nextInt(apps.size());
                        if (!shuffledIndices.contains(index)) {
                            shuffledIndices.add(index);
                            MediaInfo app = apps.get(index);
                            shuffledApps.add(app);
                            q++;
                        } else if (shuffledIndices.contains(index)) {
                            continue;
                        }
                    }
                }
                // Sent even when apps is empty; the handler then shows nothing.
                mHandler.sendMessage(mHandler.obtainMessage(0));

            } catch (Exception e) {
                // Any exception from the fetch or the shuffle sends 99 instead of 0.
                mHandler.sendMessage(mHandler.obtainMessage(99));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    // Permission
    private static final int PERMISSION_ALL = 10;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Granted only when every result is. An empty array, which a cancelled request
            // returns, counts as denied.
            case PERMISSION_ALL: {
                // If request is cancelled, the result arrays are empty.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    allGranted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (allGranted) {
                    // pendingCreate selects the screen of the button that asked; only the
                    // MycreationActivity route tries the interstitial.
                    if (pendingCreate) {
                        startActivity(new Intent(activityContext, HomeActivity.class));
                    } else {
                        startActivity(new Intent(activityContext, MycreationActivity.class));
                        // Show Ad ...
                        if (interstitial.isLoaded())
                            interstitial.show();
                    }
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
                    // The dialog cannot be cancelled, so it closes only through Skip or Continue.
                    builder.setCancelable(false);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage(getResources().getString(R.string.text_save_profile_picture_msg));

                    // Skip Dialog
                    builder.setNegativeButton(getResources().getString(R.string.text_skip), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Skip leaves the user on this screen without the permissions.
                            dialog.dismiss();
                        }
                    });

                    // Continue Dialog
                    builder.setPositiveButton(getResources().getString(R.string.text_continue), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Continue asks again while anything is missing. Once everything is
                            // granted it opens the screen of the button that was pressed.
                            if (!hasPermissions(MainActivity.this, permissions)) {
                                // Here permissions is the onRequestPermissionsResult parameter,
                                // the array returned for this request, which shadows the field of
                                // the same name.
                                ActivityCompat.requestPermissions(MainActivity.this, permissions, PERMISSION_ALL);
                            } else {
                                // This route opens the screen without trying the interstitial.
                                startActivity(new Intent(activityContext, pendingCreate ? HomeActivity.class : MycreationActivity.class));
                            }

                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            }
        }
    }

    // Permissions Checked
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns true when context or permissions is null or the list is empty. Otherwise it
        // returns false at the first permission not granted; for example, storage granted but
        // camera denied returns false without checking the rest.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
