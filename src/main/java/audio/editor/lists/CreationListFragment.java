/*
 * Shows the contents of one of the editor's output folders as a vertical list, picking the folder
 * from the "pos" argument given at creation. onViewCreated binds the list and the empty-state
 * image, then loadLists scans all eight folders held by PathConfig through listAudioPaths. It
 * hands only the folder matching this tab to a new CreationAdapter, or shows the empty image when
 * that folder has no entries. onResume repeats the scan, so entries written while the screen was
 * away appear on return. loadLists needs the views bound first, and the fragment lifecycle runs
 * onViewCreated before onResume.
 */
package audio.editor.lists;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.arrange.CreationAdapter;
import audio.editor.paths.PathConfig;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.io.File;
import java.util.ArrayList;

import world.media.unlimited.mp3.audio.merger.R;

public class CreationListFragment extends Fragment implements CreationAdapter.AudioItemCallback {

    /**
     * Zero-based tab index read from the arguments; loadLists turns it into tabNumber.
     */
    public int position;
    /**
     * Listing from the last listAudioPaths call that found a directory, so after loadLists it
     * belongs to the last existing folder of the eight, not necessarily to this tab's folder.
     */
    public File[] creationFiles;
    /**
     * One path list per output folder; each is replaced by a new list on every loadLists call, so
     * a reference kept across calls sees old contents.
     */
    public ArrayList<String> mergeFiles = new ArrayList<>();
    public ArrayList<String> trimFiles = new ArrayList<>();
    public ArrayList<String> omitFiles = new ArrayList<>();
    public ArrayList<String> mixFiles = new ArrayList<>();
    public ArrayList<String> splitFiles = new ArrayList<>();
    public ArrayList<String> renameFiles = new ArrayList<>();
    public ArrayList<String> convertFiles = new ArrayList<>();
    public ArrayList<String> videoToMp3Files = new ArrayList<>();

    /**
     * One-based tab used to pick the folder: 1 merger, 2 trimmer, 3 omit, 4 mix, 5 split, 6
     * rename, 7 convert, 8 video to mp3.
     */
    public int tabNumber;

    /**
     * Rebuilt on each loadLists call that finds entries; when the folder is empty the previous
     * adapter stays attached but the list is hidden.
     */
    public CreationAdapter adapter;
    public static final int DEFAULT_PAGE = 0;

    public RecyclerView recyclerView;
    public ImageView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs a Bundle holding an int under "pos"; null arguments would throw here, and a
        // missing key gives 0, which selects the merger tab.
        position = getArguments().getInt("pos");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Rescans each time the screen returns to the foreground; on first display this is a
        // second scan right after the one in onViewCreated.
        loadLists();

    }

    /**
     * Scans every folder even though only one is shown, logging the counts, then maps tabNumber to
     * one list. Example: position 3 gives tabNumber 4, so the paths from PathConfig.mixDir are
     * shown. A position outside 0..7 matches no branch and leaves the views as they were.
     */
    public final void loadLists() {
        mergeFiles = new ArrayList<>();
        trimFiles = new ArrayList<>();
        omitFiles = new ArrayList<>();
        mixFiles = new ArrayList<>();
        splitFiles = new ArrayList<>();
        renameFiles = new ArrayList<>();
        convertFiles = new ArrayList<>();
        videoToMp3Files = new ArrayList<>();

        // Each call returns a list built from the folder's current contents; a missing or
        // unreadable folder gives an empty list.
        mergeFiles = listAudioPaths(PathConfig.mergerDir, mergeFiles);
        trimFiles = listAudioPaths(PathConfig.trimmerDir, trimFiles);
        omitFiles = listAudioPaths(PathConfig.omitDir, omitFiles);
        mixFiles = listAudioPaths(PathConfig.mixDir, mixFiles);
        splitFiles = listAudioPaths(PathConfig.splitDir, splitFiles);
        renameFiles = listAudioPaths(PathConfig.renameDir, renameFiles);
        convertFiles = listAudioPaths(PathConfig.convertDir, convertFiles);
        videoToMp3Files = listAudioPaths(PathConfig.videoToMp3Dir, videoToMp3Files);


        Log.d("mergelist-->", "" + mergeFiles.size());
        Log.d("trimmerlist-->", "" + trimFiles.size());
        Log.d("omitlist-->", "" + omitFiles.size());
        Log.d("mixlist-->", "" + mixFiles.size());
        Log.d("splitlist-->", "" + splitFiles.size());
        Log.d("splitlist-->", "" + splitFiles.toString());
        Log.d("renamelist-->", "" + renameFiles.size());
        Log.d("convertlist-->", "" + convertFiles.size());
        Log.d("videotomp3list-->", "" + videoToMp3Files.toString());

        // The branches below are numbered from 1, so position 0 becomes tab 1.
        tabNumber = position + 1;
        System.out.println("position>>>>>>" + tabNumber);
        if (tabNumber == 1) {
            // A non-empty list swaps the empty image for the list and attaches a new adapter over
            // these paths, with this fragment as the item callback; every branch below repeats the
            // pattern.
            if (mergeFiles.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new CreationAdapter(getContext(), mergeFiles, this);
                recyclerView.setAdapter(adapter);

            } else {
                // No entries: show the empty image and hide the list.
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else if (tabNumber == 2) {
            if (trimFiles.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new CreationAdapter(getContext(), trimFiles, this);
                recyclerView.setAdapter(adapter);

            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else if (tabNumber == 3) {

            if (omitFiles.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new CreationAdapter(getContext(), omitFiles, this);
                recyclerView.setAdapter(adapter);

            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else if (tabNumber == 4) {
            if (mixFiles.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new CreationAdapter(getContext(), mixFiles, this);
                recyclerView.setAdapter(adapter);

            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else if (tabNumber == 5) {

            if (splitFiles.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new CreationAdapter(getContext(), splitFiles, this);
                recyclerView.setAdapter(adapter);

            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } else if (tabNumber == 6) {
            if (renameFiles.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new CreationAdapter(getContext(), renameFiles, this);
                recyclerView.setAdapter(adapter);

            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else if (tabNumber == 7) {

            if (convertFiles.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new CreationAdapter(getContext(), convertFiles, this);
                recyclerView.setAdapter(adapter);

            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } else if (tabNumber == 8) {

            if (videoToMp3Files.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new CreationAdapter(getContext(), videoToMp3Files, this);
                recyclerView.setAdapter(adapter);

            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tab, container, false);
    }

    /**
     * Binds emptyView and recyclerView before the first loadLists, since every branch there
     * touches both views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        emptyView = view.findViewById(R.id.tv_no_video);
        recyclerView = view.findViewById(R.id.rv_creation);

        // Vertical, non-reversed layout set once here; loadLists only swaps adapters afterwards.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        loadLists();

    }

    /**
     * Returns the absolute path of every entry in dir, subfolders included, in the order listFiles
     * gives, which is not sorted. A missing path, a plain file, an unreadable folder or an empty
     * folder all give an empty list. Also stores the raw listing in creationFiles.
     */
    public final ArrayList<String> listAudioPaths(File dir, ArrayList<String> currentList) {
        ArrayList<String> creationList = new ArrayList<>();


        // isDirectory is false for a path that does not exist, so folders not yet created need no
        // separate check.
        if (dir.isDirectory()) {

            creationFiles = dir.listFiles();

            // listFiles() returns null when the directory cannot be read
            if (creationFiles != null && creationFiles.length > 0) {
                Log.d("creation_size-->", "" + creationFiles.length);
                for (int f = 0; f < creationFiles.length; f++) {

                    String paths = creationFiles[f].getAbsolutePath();
                    creationList.add(paths);
                }

            }

        }

        return creationList;
    }

}
