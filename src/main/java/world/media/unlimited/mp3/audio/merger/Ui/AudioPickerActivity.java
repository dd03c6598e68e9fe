/*
 * Queries MediaStore for audio once in onCreate and fills the static SelectedImages.images and
 * FolderStore, with an "All" folder first and then one folder per parent directory in order of
 * first appearance. The grid, folder strip and selected strip are RecyclerViews over those shared
 * lists, and this activity is passed in as their completion and progress callback.
 * PathConfig.pendingAudioPath is read in onCreate, onResume and onClick, so it must be set before
 * this screen starts. A banner ad sized to the screen width sits in adContainer.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

import app.arrange.AudioSelectAdapter;
import app.arrange.AudioThumbAdapter;
import app.arrange.FolderAdapter;
import app.audio.listeners.PickerAdListener;
import app.callback.CompletionListener;
import app.callback.ProgressListener;
import app.gallery.model.FolderItem;
import app.gallery.model.FolderStore;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;
import audio.editor.paths.PathConfig;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.utility.MediaUtils;

/**
 * Lists device audio from MediaStore, newest first, grouped into FolderStore by parent directory
 * with an "All" folder at position 0. The tool code in PathConfig.pendingAudioPath decides what a
 * tap does: "0" (merge) and "3" (mix) collect files in the selected strip and go on with Done;
 * the other codes open the tapped file in their tool.
 */
public class AudioPickerActivity extends AppCompatActivity implements View.OnClickListener, CompletionListener, ProgressListener {
    public ImageView backButton, doneButton;
    public TextView folderNameText, alertText, okButton;
    public FrameLayout adContainer;
    public Dialog alertDialog;
    /**
     * Field initialisers run after the activity object exists, so this refers to the activity
     * itself and is used when starting the next screen.
     */
    public Context context = this;
    /**
     * The audio grid has 3 columns.
     */
    public int spanCount = 3;
    public AdView adView;
    public ContentResolver resolver;
    public RecyclerView folderRecycler, audioRecycler, selectedRecycler;
    public FolderAdapter folderAdapter;
    public AudioThumbAdapter audioAdapter;
    public AudioSelectAdapter selectedAdapter;
    /**
     * Path of the folder shown in the grid; "" is the "All" folder.
     */
    public String currentFolderPath = "";
    /**
     * Duration in ms of the file last opened, set by AudioSelectListener.
     */
    public long duration = 0;
    /**
     * ALBUM_ID is kept as the item's thumbPath: the adapters parse it as the album-art id.
     */
    public final String[] projection = {
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.ALBUM_ID
    };

    // -------- OnCreate method --------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_picker);
        folderNameText = (TextView) findViewById(R.id.tv_header);
        folderNameText.setVisibility(View.VISIBLE);
        folderNameText.setText("Select Audio");
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        // Merge and mix collect several files, so only they show the selected strip and Done.
        boolean multiSelect = PathConfig.pendingAudioPath.equals("0") || PathConfig.pendingAudioPath.equals("3");
        doneButton = (ImageView) findViewById(R.id.img_done);
        doneButton.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(this);

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        folderRecycler = (RecyclerView) findViewById(R.id.rv_folder);
        folderRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        folderRecycler.setItemAnimator(new DefaultItemAnimator());
        audioRecycler = (RecyclerView) findViewById(R.id.rv_audios);
        audioRecycler.setLayoutManager(new GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false));
        audioRecycler.setItemAnimator(new DefaultItemAnimator());
        selectedRecycler = (RecyclerView) findViewById(R.id.rv_selected);
        selectedRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedRecycler.setItemAnimator(new DefaultItemAnimator());
        selectedRecycler.setVisibility(multiSelect ? View.VISIBLE : View.GONE);

        // Mobile ads setup completes through PickerAdListener, which receives this activity.
        MobileAds.initialize(this, new PickerAdListener(this));

        //Admob Banner Ad
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainer.addView(adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Requests from the listed test device are served as test requests.
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The adaptive banner needs the width in dp: pixel width divided by density. For example,
        // 1080 px at density 2.75 gives 392 after the int cast.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
        adView.setAdSize(adSize);
        adView.loadAd(requestBuilder.build());

        // The stores are static. Clearing them before the query stops a second visit from listing
        // everything twice.
        FolderStore.folders.clear();
        FolderStore.foldersByPath.clear();
        // The grid's list is emptied here too, so the adapter created next starts from nothing and
        // is filled by the cursor loop.
        SelectedImages.images.clear();

        // Handed the same static list that the loop below adds to; notifyDataSetChanged after the
        // loop shows the result.
        audioAdapter = new AudioThumbAdapter(this, SelectedImages.images, this);
        audioRecycler.setAdapter(audioAdapter);

        resolver = this.getContentResolver();

        // Sorting by DATE_ADDED descending makes the first row the newest file. That order decides
        // each folder's cover and the order of folders in the strip.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty and sets no folder adapter.
        if (cursor == null) {
            Log.d("getaudios", "call: " + "Empty audio");
        } else if (cursor.moveToFirst()) {
            // Column positions are looked up once, outside the loop, in projection order.
            int pathID = cursor.getColumnIndex(projection[0]);
            int displayNameID = cursor.getColumnIndex(projection[1]);
            int dateAdded = cursor.getColumnIndex(projection[2]);
            int albumID = cursor.getColumnIndex(projection[3]);

            // Folder holding every item, created on the first row
            FolderItem allFolder = null;

            do {
                String audioPath = cursor.getString(pathID);
                String audioName = cursor.getString(displayNameID);
                String albumId = cursor.getString(albumID);
                long addedDate = cursor.getLong(dateAdded);
                // The album id goes into the thumbnail slot; the adapters parse it to find album
                // art.
                ImageItem media = new ImageItem(audioName, audioPath, albumId, addedDate);
                FolderItem audioFolder;

                if (FolderStore.folders.size() == 0) {
                    FolderStore.index = 0;
                    // Its path "" matches the default currentFolderPath, and its cover comes from
                    // the newest file overall.
                    allFolder = new FolderItem("All", "", albumId);
                    FolderStore.addFolder(allFolder);
                }

                SelectedImages.images.add(media);
                // Every audio goes into "All" and into its own folder. So "All" always holds the
                // total count.
                allFolder.images.add(media);

                // Files in one directory share this key. For example, /storage/Music/Rock/a.mp3
                // and /storage/Music/Rock/b.mp3 both land in the folder keyed /storage/Music/Rock.
                String parentPath = new File(audioPath).getParentFile().getAbsolutePath();

                // Folders are keyed by absolute parent path. The first, and therefore newest,
                // audio in a directory gives that folder its cover.
                audioFolder = FolderStore.foldersByPath.get(parentPath);
                if (audioFolder == null) {
                    // The name is the last path segment, so two directories with the same last
                    // segment show the same name but remain separate folders.
                    String name = MediaUtils.folderName(parentPath);
                    audioFolder = new FolderItem(name, parentPath, albumId);

                    FolderStore.addFolder(audioFolder);
                }
                audioFolder.images.add(media);

            } while (cursor.moveToNext());
            // One notify after the whole loop instead of one per row.
            audioAdapter.notifyDataSetChanged();
            // Created only when at least one row was read, so folderAdapter stays null on an empty
            // result.
            folderAdapter = new FolderAdapter(this, FolderStore.folders, this);
            folderRecycler.setAdapter(folderAdapter);
        }
        // Closed on both the empty and the filled path.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A single-file tool opens the first selected item. The file picked before going to the
        // tool is dropped here, so the next tap opens the file tapped.
        if (!PathConfig.pendingAudioPath.equals("0") && !PathConfig.pendingAudioPath.equals("3")) {
            // A new list replaces the static reference instead of clearing it; the grid is then
            // redrawn against the empty selection.
            SelectedImages.selectedImages = new ArrayList<>();
            audioRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    // -------- This handles all click events of this page --------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_done:
                // Merge and mix need at least two files; the next screen reads
                // SelectedImages.selectedImages.
                if (SelectedImages.selectedImages.size() < 2) {
                    showMessage(getString(R.string.txt_audio_limit));
                } else if (PathConfig.pendingAudioPath.equals("0")) {
                    startActivity(new Intent(context, AudioArrangeActivity.class));
                } else {
                    startActivity(new Intent(context, AudioMixActivity.class));
                }
                break;
        }
    }

    /**
     * Duration in ms from the file's metadata, or 0 when the file has none or cannot be read.
     */
    public static long getAudioDuration(Context context, String path) {
        // The context parameter is not used; the path is read straight from the file system.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key gives 0. A value that does not parse throws
            // NumberFormatException, which the catch below also turns into 0.
            return time == null ? 0 : Long.parseLong(time);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Runs on every path, including the early returns, so the retriever is always
                // released; a failure here is only printed.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the output folder when it is missing.
     */
    public void prepareFolder(File dir) {
        if (!dir.exists()) {
            // mkdirs also creates missing parent directories; its boolean result is ignored.
            dir.mkdirs();
        }
    }

    /**
     * Each call builds a new dialog and overwrites the alertDialog field. The background is set
     * after show().
     */
    public void showMessage(String message) {
        // The dialog can be dismissed by back or an outside tap as well as by the OK button.
        alertDialog = new Dialog(this);
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setContentView(R.layout.dialog_alert);
        alertText = alertDialog.findViewById(R.id.tv_text);
        okButton = alertDialog.findViewById(R.id.tv_ok);
        alertText.setText(message);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
    }
}
