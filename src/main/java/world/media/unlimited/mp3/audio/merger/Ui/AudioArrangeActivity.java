/*
 * Lets the user reorder the audio clips held in SelectedImages.selectedImages and then start a
 * merge. The list is shown through AudioArrangeAdapter and made draggable through c_2 and
 * ItemTouchHelper, which are all given that same static list. Done copies the clips' paths into
 * PathConfig.audioFiles and measures each clip with MediaPlayer. A name dialog handled by
 * MergeAudioClickListener opens only when there are at least two clips and none of them measures
 * 0; otherwise showAlert explains why. onResume puts a replacement clip published in PathConfig
 * into the slot named by pendingVideoPath.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import h.a.a.c_2;

import java.util.ArrayList;

import app.arrange.AudioArrangeAdapter;
import app.audio.listeners.ArrangeMoveListener;
import app.audio.listeners.ArrangeSwipeListener;
import app.audio.listeners.MergeAudioClickListener;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;
import audio.editor.paths.PathConfig;

import world.media.unlimited.mp3.audio.merger.R;

public class AudioArrangeActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView arrangeList;
    public AudioArrangeAdapter arrangeAdapter;
    public Context context = this;
    public TextView headerText, alertText, okButton;
    public ImageView backButton, doneButton;
    public Dialog nameDialog, alertDialog;

    public long lastTapTime = 0;
    public String newName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_drag);

        headerText = findViewById(R.id.tv_header);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText("Arrange Audio");

        backButton = findViewById(R.id.img_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(AudioArrangeActivity.this);

        doneButton = findViewById(R.id.img_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(AudioArrangeActivity.this);

        arrangeList = findViewById(R.id.rv_merge_drag);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        arrangeList.setLayoutManager(mLayoutManager);

        System.out.println("selected_audiodrag------" + SelectedImages.selectedImages.size());

        // The adapter and the drag callback below receive the same static list, which the done
        // button later reads paths from.
        arrangeAdapter = new AudioArrangeAdapter(context, SelectedImages.selectedImages);
        arrangeList.setAdapter(arrangeAdapter);
        arrangeAdapter.notifyDataSetChanged();

        // drag-to-reorder support for the list
        c_2 dragCallback = new c_2<>(SelectedImages.selectedImages, arrangeAdapter);
        dragCallback.f = true;
        dragCallback.d_5 = new ArrangeMoveListener(AudioArrangeActivity.this);
        dragCallback.g_4 = false;
        dragCallback.e = new ArrangeSwipeListener(AudioArrangeActivity.this);
        new ItemTouchHelper(dragCallback).attachToRecyclerView(arrangeList);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.img_done:

                // A new list on each press, so paths from an earlier press do not pile up.
                PathConfig.audioFiles = new ArrayList<String>();

                Log.d("ModifyList---->", arrangeAdapter.dataList.toString() + "");
                for (int i = 0; i < arrangeAdapter.dataList.size(); i++) {
                    // Paths are taken from SelectedImages.selectedImages in its current order,
                    // after any dragging.
                    PathConfig.audioFiles.add(SelectedImages.selectedImages.get(i).path);

                }

                Log.d("arrange_videolist---->", PathConfig.audioFiles.size() + "");
                Log.d("arrange_videolist---->", "" + PathConfig.audioFiles.toString());

                // Fewer than two clips shows the txt_audio_limit alert instead of the name dialog.
                if (PathConfig.audioFiles.size() >= 2) {
                    PathConfig.selectedFiles = new ArrayList<String>();
                    for (int i = 0; i < PathConfig.audioFiles.size(); i++) {
                        try {

                            MediaPlayer mp = null;
                            long duration = 0;

                            // If any step throws, duration stays 0 for that file. For example,
                            // three files whose second one can't be read give 183000, 0 and 95000,
                            // and the set is rejected with txt_audio_valid.
                            try {
                                mp = new MediaPlayer();
                                mp.setDataSource(context, Uri.parse(PathConfig.audioFiles.get(i)));
                                mp.prepare();
                                duration = mp.getDuration();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Each player is reset and released before the next file, so only
                                // one is held at a time.
                                if (mp != null) {
                                    mp.reset();
                                    mp.release();
                                }
                            }

                            Log.d("duration---->", "" + duration);
                            PathConfig.selectedFiles.add(String.valueOf(duration));

                        } catch (NumberFormatException e) {
                            Log.d("massage---->", e.getMessage() + "");

                        }
                    }
                    // Compares the strings exactly, so only a duration of exactly zero counts as
                    // invalid.
                    if (!PathConfig.selectedFiles.contains("0")) {

                        // sameList refers to the same list object as PathConfig.audioFiles. A
                        // later press replaces the field but not the list this dialog already
                        // holds.
                        ArrayList<String> sameList = PathConfig.audioFiles;
                        nameDialog = new Dialog(this);
                        nameDialog.setCancelable(true);
                        nameDialog.getWindow().setGravity(Gravity.CENTER);
                        nameDialog.setContentView(R.layout.dialog_name);
                        EditText etName = nameDialog.findViewById(R.id.edt_name);
                        okButton = nameDialog.findViewById(R.id.tv_ok);
                        okButton.setOnClickListener(new MergeAudioClickListener(AudioArrangeActivity.this, etName, sameList));
                        nameDialog.show();
                        // The rounded background is applied after show(), once the dialog's window
                        // has been set up.
                        nameDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);

                    } else {
                        showAlert(getString(R.string.txt_audio_valid));
                    }
                } else {
                    showAlert(getString(R.string.txt_audio_limit));
                }

                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        Log.d("Edit_AudioPath------> ", PathConfig.trimmedAudioPath + "   pos------> " + PathConfig.pendingVideoPath);
        // A non-empty trimmedAudioPath replaces the item at the index parsed from
        // pendingVideoPath, so that value must be a decimal index. trimmedAudioPath is cleared
        // once used, so a later merge does not get the old clip back.
        if (PathConfig.trimmedAudioPath != null && PathConfig.trimmedAudioPath.length() != 0) {
            ImageItem item = new ImageItem(PathConfig.convertedAudioPath, PathConfig.trimmedAudioPath, PathConfig.mergedAudioPath, 0);
            SelectedImages.selectedImages.set(Integer.parseInt(PathConfig.pendingVideoPath), item);
            arrangeList.getAdapter().notifyDataSetChanged();
            PathConfig.trimmedAudioPath = "";
        }
    }

    /**
     * Builds a new dialog on each call and stores it in alertDialog, which its own OK handler
     * dismisses. okButton is reassigned to this dialog's button as well.
     */
    public final void showAlert(String message) {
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
