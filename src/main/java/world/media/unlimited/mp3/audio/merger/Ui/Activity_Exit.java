/*
 * Shows an exit screen with a grid of linked apps fetched from a server, plus buttons that quit
 * the process or return to MainActivity. onCreate takes the endpoint from
 * SplashActivity.stringFromJNIBack() and, when a network is connected, starts LoadLinksTask. The
 * task's background thread calls fetchLinks to fill allLinks, shuffles the links into
 * shuffledLinks and posts message 0 to uiHandler, which puts an ExitLinkAdapter on the grid.
 * allLinks, shuffledLinks and urlResponseBody are written on the background thread and read on the
 * main thread once that message arrives. Without a connection an alert is shown and nothing is
 * fetched.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.audio.listeners.AlertDismissListener;
import app.audio.listeners.MarketItemClickListener;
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

@SuppressLint("NewApi")
public class Activity_Exit extends Activity {

    /**
     * Filled by fetchLinks, which only appends to it. Entries for this app's own package are left
     * out.
     */
    public ArrayList<MediaInfo> allLinks = new ArrayList<>();
    /**
     * A permutation of allLinks built by LoadLinksTask. The grid and the click listener both index
     * into this list.
     */
    public ArrayList<MediaInfo> shuffledLinks = new ArrayList<>();
    /**
     * Indices of allLinks already drawn during the shuffle. It is used to reject repeated draws.
     */
    public ArrayList<Integer> randomOrder;
    public GridView linkGrid;
    /**
     * One holder shared by every row. getView reassigns it on each call before using it, so it
     * only holds the views of the row being bound.
     */
    public ExitViewHolder holder;
    public ImageView btnYes, btnNo;
    public Context context;
    /**
     * An empty urlString makes fetchLinks return without any request.
     */
    public String packageName, urlResponseBody, urlString;

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs on
     * the UI thread even when the message comes from LoadLinksTask's worker.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only message 0 is handled. Message 99, which is sent when the background task
            // throws, matches no case, so a failure leaves the grid empty.
            switch (msg.what) {

                case 0:
                    if (shuffledLinks.size() > 0) {

                        ArrayList<MediaInfo> links = shuffledLinks;
                        if (links.size() >= 0) {
                            linkGrid = findViewById(R.id.gridView_exit);
                            Activity_Exit.ExitLinkAdapter adapterLink = new Activity_Exit.ExitLinkAdapter(Activity_Exit.this, R.layout.exit_link_listitem, links);
                            linkGrid.setAdapter(adapterLink);
                            // The listener gets the same shuffled list as the adapter, so a
                            // clicked position maps to the entry that is shown there.
                            linkGrid.setOnItemClickListener(new MarketItemClickListener(Activity_Exit.this, links));
                        }
                    }
                    break;

            }

        }
    };


    /**
     * Posts this app's package name as the form field packagename to urlString. It then parses the
     * reply's data array into MediaInfo entries and appends them to obj.allLinks. It runs on
     * LoadLinksTask's background thread and returns at once when urlString is empty.
     */
    public static void fetchLinks(Activity_Exit obj) {

        String urlString = obj.urlString;

        if (urlString.equals(""))
            return;

        DefaultHttpClient client = new DefaultHttpClient();

        // Relaxes StrictMode on the calling thread so that its network calls are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        HttpPost httpPost = new HttpPost(urlString);

        try {
            // HTTP Parameters
            List<NameValuePair> parameters = new ArrayList<NameValuePair>(3);//3 entries
            parameters.add(new BasicNameValuePair("packagename", obj.context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(parameters));

            // Here we get the response body in json format as a string
            HttpResponse response;
            try {
                // Request failures are swallowed here. Parsing below then runs on whatever
                // urlResponseBody already holds, which is null if nothing has been fetched yet.
                response = client.execute(httpPost);
                obj.urlResponseBody = EntityUtils.toString(response.getEntity());
            } catch (Exception eee) {
                eee.toString();
            }

            // Parsing the response into the list of linked apps
            JSONObject jsonResponse;

            jsonResponse = new JSONObject(obj.urlResponseBody);
            // The reply must be an object whose data array holds objects with AppName, PkgName and
            // AppIcon. A missing key throws JSONException, which ends the loop but keeps the
            // entries already added.
            JSONArray dataArray = jsonResponse.getJSONArray("data");

            for (int i = 0; i < dataArray.length(); i++) {

                JSONObject jb = dataArray.getJSONObject(i);
                String appName = jb.getString("AppName");
                String pkgName = jb.getString("PkgName");
                String imgUrl = jb.getString("AppIcon");

                obj.packageName = obj.context.getApplicationContext().getPackageName().trim();
                // The entry for this app's own package is left out. appName holds the name, packageName
                // the package and iconUrl the icon URL, matching what the adapter and click listener
                // read.
                if (!pkgName.equals(obj.packageName)) {
                    MediaInfo mInfo = new MediaInfo();
                    mInfo.appName = appName;
                    mInfo.packageName = pkgName;
                    mInfo.iconUrl = imgUrl;
                    obj.allLinks.add(mInfo);
                }
            }
        } catch (JSONException e2) {
            e2.toString();
        } catch (IOException ee) {
            ee.toString();
        } finally {
            // The connection manager is shut down on every path out of the try, including parse
            // failures.
            client.getConnectionManager().shutdown();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.exit_link_layout);

        context = this;
        // The endpoint is read once per creation. fetchLinks later reads it through obj.urlString.
        urlString = SplashActivity.stringFromJNIBack();
        btnYes = findViewById(R.id.yes);
        btnNo = findViewById(R.id.close);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes ends the whole process, not only this activity.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

                finish();


            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // No leaves through MainActivity and closes this screen, so back does not return
                // here.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

            }
        });
        boolean check = false;
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Connected only if an active network exists and reports itself as connected or
        // connecting, available and connected.
        boolean isConnected = activeNetInfo != null && activeNetInfo.isConnectedOrConnecting() &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected();
        if (isConnected) {
            check = true;
        } else {
            check = false;
        }
        if (check) {
            // The fetch runs off the main thread. The grid is filled later through uiHandler.
            new Activity_Exit.LoadLinksTask().execute();
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Alert !");
            alertDialog.setMessage("Please Connect Internet !!!!");
            alertDialog.setCancelable(false);
            alertDialog
                    .setButton(
                            "OK",
                            new AlertDismissListener(
                                    this, alertDialog));
            alertDialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        finish();
    }

    /**
     * Caches a row's views in its tag so that recycled rows skip findViewById.
     */
    public static class ExitViewHolder {
        public ImageView icon;
        public TextView name;
        public CardView card;
    }


    public class ExitLinkAdapter extends ArrayAdapter<MediaInfo> {

        public int layoutResourceId;
        public Context context;
        public ArrayList<MediaInfo> items = new ArrayList<>();

        public ExitLinkAdapter(Context context, int itemToDraw, ArrayList<MediaInfo> items) {
            super(context, itemToDraw, items);
            this.layoutResourceId = itemToDraw;
            this.context = context;
            this.items = items;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {

            View row = arg1;

            // Inflates and tags a new row only when there is no recycled view to reuse.
            if (row == null) {

                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, arg2, false);

                holder = new Activity_Exit.ExitViewHolder();
                holder.icon = row.findViewById(R.id.exit_page_appicon);
                holder.name = (TextView) row.findViewById(R.id.exit_page_appname);
                holder.card = (CardView) row.findViewById(R.id.exit_card_view1);
                row.setTag(holder);

            } else {
                holder = (Activity_Exit.ExitViewHolder) row.getTag();
            }

            // Pulsing animation on the app icon
            Animation animation = new ScaleAnimation(1, 0.9f, 1, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            holder.icon.startAnimation(animation);
            animation.setDuration(600);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(-1);
            animation.setRepeatMode(Animation.REVERSE);

            MediaInfo eachItem = items.get(arg0);
            // Glide loads the icon from its URL and is tied to the application context rather than
            // to this activity.
            Glide.with(getApplicationContext()).load((eachItem.iconUrl)).into(holder.icon);
            holder.name.setText(eachItem.appName);
            holder.name.setTextSize(18);//set app name text size

            // alternate background colors

            if (arg0 % 2 == 0) {
                holder.card.setCardBackgroundColor(getResources().getColor(R.color.exit_yes_color));
                holder.name.setTextColor(getResources().getColor(R.color.exit_yes_txt_color));
            } else if (arg0 % 2 == 1) {
                holder.card.setCardBackgroundColor(getResources().getColor(R.color.exit_no_color));
                holder.name.setTextColor(getResources().getColor(R.color.exit_no_txt_color));

            }


            return row;
        }
    }

    /**
     * Runs fetchLinks and the shuffle off the main thread and reports back through uiHandler
     * instead of onPostExecute.
     */
    public class LoadLinksTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {

            try {

                Activity_Exit.fetchLinks(Activity_Exit.this);
                // When nothing was fetched the shuffle is skipped, shuffledLinks stays empty and
                // message 0 then leaves the grid untouched.
                if (allLinks.size() > 0) {

                    Random rand = new Random();
                    int counter = 0;
                    shuffledLinks = new ArrayList<>(allLinks.size());
                    randomOrder = new ArrayList<Integer>(allLinks.size());

                    // random permutation of the fetched links
                    while (counter < allLinks.size()) {
                        // Rejection sampling: draws are repeated until every index appears once.
                        // For example, with 3 links the draws 2, 2, 0, 1 give the order 2, 0, 1,
                        // and the second 2 is discarded.
                        int rand_int = rand.nextInt(allLinks.size());

                        if (randomOrder.contains(rand_int))
                            continue;

                        randomOrder.add(rand_int);
                        MediaInfo obj = allLinks.get(rand_int);
                        shuffledLinks.add(obj);
                        counter++;
                    }

                }


                // Sent on both the empty and the filled path. The handler decides whether there is
                // anything to show.
                Message msg = uiHandler.obtainMessage(0);
                uiHandler.sendMessage(msg);
            } catch (Exception ee) {
                // Any exception from the fetch or the shuffle is turned into message 99.
                Message msg = uiHandler.obtainMessage(99);
                uiHandler.sendMessage(msg);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            super.onPostExecute(result);

        }
    }

}
