/*
 * Shows a list of VideoModel jobs by output file name, with a progress bar until the job is marked
 * created and a done frame after that. A BroadcastReceiver is registered on the local broadcast
 * manager only when the constructor flag is set. It stores the progress and path from each
 * BROADCAST_ACTION_UPDATE_PROCESS intent, reloads the undeleted entries from VideoRepository into
 * items and rebinds all rows. onBindViewHolder then applies the stored progress to the row whose
 * outputPath matches. The receiver is unregistered in onDetachedFromRecyclerView under the same
 * flag, and each row's open button gets a PreviewClickListener for its position.
 */
package app.arrange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import world.media.unlimited.mp3.audio.merger.R;

public class AudioItemAdapter extends RecyclerView.Adapter {

    /**
     * Holds -1 until an update arrives. Bind only applies values strictly between 0 and 100.
     */
    public int updateProgress = -1;
    /**
     * Output path named by the latest update broadcast. Only the row with an equal outputPath gets
     * updateProgress.
     */
    public String updatePath = "";
    public List<VideoModel> items;
    public Context context;
    public BroadcastReceiver updateReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            updateProgress = intent.getIntExtra("UPDATE_VIDEO_PROGRESS", -1);
            updatePath = intent.getStringExtra("UPDATE_VIDEO_PATH");

            VideoModel model = (VideoModel) intent.getSerializableExtra("UPDATE_VIDEO_OBJECT");



            VideoRepository repository = new VideoRepository(context);
            // items is cleared and refilled in place, so the list given to the constructor changes
            // too and getItemCount follows the reloaded size.
            items.clear();
            items.addAll(repository.getUndeletedVideos());
            AudioItemAdapter.this.notifyDataSetChanged();

        }
    };
    public boolean receiverRegistered;

    public AudioItemAdapter(Context context, List<VideoModel> undeletedVideos,
                     ItemClickListener listenerRef, boolean registered) {
        // Register the receiver with the local broadcast manager when registered is true;
        // onDetachedFromRecyclerView() removes it on the same flag.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        BroadcastReceiver receiver = this.updateReceiver;
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION_UPDATE_PROCESS");
        if (registered) {
            manager.registerReceiver(receiver, filter);
        }
        this.context = context;
        this.items = undeletedVideos;
        // Remembered so that onDetachedFromRecyclerView unregisters only a receiver that was
        // registered.
        this.receiverRegistered = registered;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_create, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ProgressHolder holder2 = (ProgressHolder) holder;
        try {
            // The shown name is the text after the last slash, so /a/b/out.mp3 gives out.mp3. Any
            // exception, such as a null outputPath, leaves the name text unchanged.
            String[] chunks = this.items.get(position).outputPath.split("/");
            holder2.nameText.setText(chunks[chunks.length - 1]);
        } catch (Exception e) {
            e.toString();
        }

        VideoModel model = this.items.get(position);
        if (this.updatePath.equals(model.outputPath)) {
            int i = this.updateProgress;
            // A progress of 0, 100 or the default -1 is not written, so the bar keeps the value it
            // already shows.
            if (i > 0 && i < 100) {
                holder2.progressBar.setProgress(i);
            }
        }

        // The row is reset to the in-progress look first because holders are recycled and may
        // still show the done frame from another row.
        holder2.doneFrame.setVisibility(View.GONE);
        holder2.progressBar.setVisibility(View.VISIBLE);

        VideoModel model2 = items.get(position);
        if (model2.isVideoCreate) {
            holder2.doneFrame.setVisibility(View.VISIBLE);
            holder2.progressBar.setVisibility(View.GONE);
        }

        // A new listener is made on every bind and captures this bind's position.
        holder2.openButton.setOnClickListener(new PreviewClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (this.receiverRegistered) {
            BroadcastReceiver broadcastReceiver = this.updateReceiver;
            if (broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this.context).unregisterReceiver(broadcastReceiver);
            }
        }
    }
    public interface ItemClickListener {

    }

    public static class ProgressHolder extends RecyclerView.ViewHolder {
        public FrameLayout doneFrame;
        public TextView nameText;
        public ImageButton openButton;
        public NumberProgressBar progressBar;

        public ProgressHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.openButton = itemView.findViewById(R.id.btn_open_video);
            this.doneFrame = itemView.findViewById(R.id.fm_done);
            LinearLayout playButton = itemView.findViewById(R.id.ll_play);
        }
    }
}
