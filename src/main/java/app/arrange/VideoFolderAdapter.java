/*
 * Shows the folder list of the video picker. Each row gets the folder's name with its count, a
 * cover loaded through Glide, and a mark when its position equals FolderStore.index. Each bind
 * stores the folder in the holder and attaches a VideoFolderClickListener, which rewrites
 * FolderStore and asks this adapter to rebind the old and new selected rows. The listener given to
 * the constructor is passed on through the public field.
 */
package app.arrange;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import app.callback.ErrorListener;
import app.gallery.model.FolderItem;
import app.gallery.model.FolderStore;
import world.media.unlimited.mp3.audio.merger.R;

/**
 * Folder list for the video picker. The row whose position equals FolderStore.index shows the
 * indicator.
 */
public class VideoFolderAdapter extends RecyclerView.Adapter<VideoFolderAdapter.FolderViewHolder> {
    /**
     * Held as given; positions in this list are the values kept in FolderStore.index.
     */
    public final List<FolderItem> folders;
    public Activity activity;
    /**
     * VideoFolderClickListener reads this at tap time; when it is null, a tap only moves the mark.
     */
    public final ErrorListener listener;

    public VideoFolderAdapter(Activity activity, List<FolderItem> folders, ErrorListener listener) {
        this.folders = folders;
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row's layout params and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {

        // Data binding
        FolderItem folder = folders.get(position);
        // VideoFolderClickListener reads holder.folder at click time, so it must be set on every bind.
        holder.folder = folder;
        // No space before the count. If formatImageCount returns "12", a folder named Camera reads
        // "Camera(12)".
        holder.nameText.setText(folder.name + "(" +folder.formatImageCount() + ")");

        // Selected indicator
        View indicator = holder.indicator;
        // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same layout
        // whether or not they are selected.
        indicator.setVisibility(position == FolderStore.index ?
                View.VISIBLE :
                View.INVISIBLE
        );

        // Load cover thumb
        RequestManager requestManager = Glide.with(activity);

        // asBitmap decodes coverImagePath to a Bitmap; a missing or unreadable image shows
        // video_place_holder.
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        requestBuilder.load(folder.coverImagePath);

        requestBuilder
                .placeholder(R.drawable.video_place_holder)
                .error(R.drawable.video_place_holder)
                .into(holder.audioImage);

        // Folder Click event
        holder.itemView.setOnClickListener(new VideoFolderClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView audioImage;
        public TextView nameText;
        public FolderItem folder;
        /**
         * This field hides ViewHolder.itemView and holds the same view.
         */
        public View itemView;
        public View indicator;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            audioImage = itemView.findViewById(R.id.img_audio);
            nameText = itemView.findViewById(R.id.tv_name);
            indicator = itemView.findViewById(R.id.folder_indicator);

        }
    }
}
