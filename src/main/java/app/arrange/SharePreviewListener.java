/*
 * Opens the share preview screen for one saved audio from the creation list. The adapter's
 * callback must be a CreationListFragment, which is cast to start the activity.
 */
package app.arrange;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import audio.editor.lists.CreationListFragment;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.Ui.ShareAudioPreviewActivity;

public class SharePreviewListener implements View.OnClickListener {

    public final CreationAdapter adapter;
    public final int position;


    public SharePreviewListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // paths is indexed by the position captured at bind time, so that position must still be
        // inside the list when the tap arrives.
        ArrayList<String> paths = this.adapter.paths;
        Fragment fragment = (CreationListFragment) this.adapter.callback;
        Log.d("position-->", "" + this.position);
        Log.d("SelectedImages-->", "" + paths.get(this.position));
        // The preview screen reads the chosen path from the static PathConfig.renamedAudioPath, so it
        // must be set before the activity starts.
        PathConfig.renamedAudioPath = paths.get(this.position);
        Intent intent = new Intent(fragment.getActivity(), ShareAudioPreviewActivity.class);
        fragment.startActivity(intent);
    }
}
