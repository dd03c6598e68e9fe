/*
 * Lists the device's videos from MediaStore, newest first by date taken, in a three-column grid.
 * It also groups them into folders shown in a horizontal strip, with an All folder first. onCreate
 * resets the static stores FolderStore and SelectedImages, then builds an ImageItem for each
 * cursor row. Each item goes into SelectedImages.images (the grid adapter's list), into the All
 * folder, and into the folder for its parent directory, which is found by path in
 * FolderStore.foldersByPath or else created. The folder adapter is then built on
 * FolderStore.folders. Opening, closing and typing in the search view are handled by listener
 * objects that receive this activity.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.arrange.VideoAdapter;
import app.arrange.VideoFolderAdapter;
import app.audio.listeners.HideViewsClickListener;
import app.audio.listeners.PickerEmptyAdListener;
import app.audio.listeners.VideoPickerQueryListener;
import app.audio.listeners.VideoPickerSearchListener;
import app.callback.CancelListener;
import app.callback.ErrorListener;
import app.gallery.model.FolderItem;
import app.gallery.model.FolderStore;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;

import common.util.shared.text.BannerAdHelper;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.utility.MediaUtils;

public class VideoPickerActivity extends AppCompatActivity implements View.OnClickListener, CancelListener, ErrorListener {
    public static final int DEFAULT_FLAG = 0;
    public ImageView backButton;
    public TextView headerText, unusedText;
    public FrameLayout adContainer;
    public SearchView searchView;
    public Dialog dialog;
    /**
     * Column count for the video grid's GridLayoutManager.
     */
    public int spanCount = 3;
    public AdView adView;
    public ContentResolver resolver;
    public RecyclerView folderRecycler, audioRecycler, selectedRecycler;
    public VideoFolderAdapter folderAdapter;
    public VideoAdapter audioAdapter;
    public String searchQuery = "";
    /**
     * onCreate reads these columns by position (0 path, 1 display name, 2 date added, 5 id), so
     * reordering the array changes which value each read returns.
     */
    public final String[] projection = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media._ID
    };

    // -------- OnCreate method --------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_picker);
        headerText = (TextView) findViewById(R.id.tv_header);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText("Select Audio");
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        searchView = (SearchView) findViewById(R.id.searchview);
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnClickListener(this);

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

        MobileAds.initialize(this, new PickerEmptyAdListener(this));

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest.Builder builder = BannerAdHelper.attachAdView(adContainer, adView);
        AdRequest adRequest = BannerAdHelper.buildRequest(builder.a.d, "B3EEABB8EE11C2BE770B684D95219ECB", builder);
        DisplayMetrics adDisplayMetrics = BannerAdHelper.metricsOf(getWindowManager().getDefaultDisplay());
        int adWidth = (int) (adDisplayMetrics.widthPixels / adDisplayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);


        // Installs a VM policy built with no detections, replacing any VM policy already set for
        // the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // These stores are static and outlive this screen; clearing them keeps rows from an
        // earlier visit out of the new lists.
        FolderStore.folders.clear();
        FolderStore.foldersByPath.clear();
        SelectedImages.images.clear();
        SelectedImages.selectedImages = new ArrayList<>();

        // The adapter is given SelectedImages.images itself, so items added in the loop below show
        // up in the grid.
        audioAdapter = new VideoAdapter(this, SelectedImages.images, this);
        audioRecycler.setAdapter(audioAdapter);
        List<ImageItem> finalList = new ArrayList<>();

        resolver = this.getContentResolver();

        // Sorted by date taken, newest first; the sort column does not need to be in the
        // projection.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        // A null cursor only logs. An empty cursor is closed and no folder adapter is created, so
        // the folder strip stays empty.
        if (cursor == null) {
            Log.d("getaudios", "call: " + "Empty audio");
        } else if (cursor.moveToFirst()) {
            // getColumnIndex returns -1 for a column the cursor lacks.
            int pathID = cursor.getColumnIndex(projection[0]);
            int audioID = cursor.getColumnIndex(projection[5]);
            int displayNameID = cursor.getColumnIndex(projection[1]);
            int dateAdded = cursor.getColumnIndex(projection[2]);

            List<FolderItem> temp;
            // Folder holding every item, created on the first row
            FolderItem allFolder = null;

            do {
                String audioPath = cursor.getString(pathID);
                String audioName = cursor.getString(displayNameID);
                String audioId = cursor.getString(audioID);
                long addedDate = cursor.getLong(dateAdded);
                ImageItem media = new ImageItem(audioName, audioPath, audioId, addedDate);
                FolderItem audioFolder;

                temp = FolderStore.folders;
                // On the first row the store is empty, so the folder index is reset and the All
                // folder is created with the first row's path and added ahead of any directory
                // folder.
                if (temp.size() == 0) {
                    FolderStore.index = 0;
                    allFolder = new FolderItem("All", "", audioPath);
                    FolderStore.addFolder(allFolder);
                }

                SelectedImages.images.add(media);
                System.out.println(BannerAdHelper.builderOf("all_audio-----").append(SelectedImages.images.size()).toString());
                audioRecycler.getAdapter().notifyItemChanged(SelectedImages.images.size());

                finalList.add(media);

                // Every row goes into the All folder as well as its own directory folder, so All
                // ends up holding as many items as the grid.
                allFolder.images.add(media);

                // The parent directory is the grouping key. For example,
                // /storage/emulated/0/Movies/a.mp4 groups under /storage/emulated/0/Movies.
                String parentPath = new File(audioPath).getParentFile().getAbsolutePath();


                audioFolder = FolderStore.foldersByPath.containsKey(parentPath) ? FolderStore.foldersByPath.get(parentPath) : null;
                // A directory not yet in FolderStore.foldersByPath gets a new folder, named by
                // MediaUtils.folderName and handed to FolderStore.addFolder.
                if (audioFolder == null) {
                    String name = MediaUtils.folderName(parentPath);
                    audioFolder = new FolderItem(name, parentPath, audioPath);

                    FolderStore.addFolder(audioFolder);
                }
                audioFolder.images.add(media);

            } while (cursor.moveToNext());
            // temp refers to FolderStore.folders itself, so the adapter shows All followed by the
            // directory folders in the order they were first seen.
            folderAdapter = new VideoFolderAdapter(this, temp, this);
            folderRecycler.setAdapter(folderAdapter);
            folderAdapter.notifyDataSetChanged();
            cursor.close();
        } else {
            cursor.close();
        }

        // search_src_text is the SearchView's inner text field; its text and hint are turned
        // white.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));

        searchView.setOnSearchClickListener(new HideViewsClickListener(this));
        searchView.setOnCloseListener(new VideoPickerSearchListener(this));
        searchView.setOnQueryTextListener(new VideoPickerQueryListener(this));
    }



    // -------- This handles all click events of this page --------
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     * Reads METADATA_KEY_HAS_AUDIO, which is "yes" when the file holds an audio track. An
     * unreadable path makes setDataSource throw IllegalArgumentException to the caller. The
     * finally block releases the retriever on both the return and the exception path.
     */
    public final boolean hasAudioTrack(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String metadata = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            return metadata != null && metadata.equals("yes");
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
