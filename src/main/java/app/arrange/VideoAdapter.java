/*
 * Shows video files as a grid of thumbnails, with a mask and a check icon over items that the
 * static SelectedImages state reports as selected. Each bind stores its item on the holder and
 * attaches a VideoClickListener. That listener reads the stored item and the CancelListener kept
 * here to handle the tap.
 */
package app.arrange;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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

import java.io.File;
import java.util.List;

import app.callback.CancelListener;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;
import world.media.unlimited.mp3.audio.merger.R;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public List<ImageItem> items;
    public Activity activity;
    /**
     * The click handler casts this to the picker activity, so it is both the callback and the way
     * back to the screen.
     */
    public final CancelListener listener;

    public VideoAdapter(Activity activity, List<ImageItem> items, CancelListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params but leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_audio_thumb, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoAdapter.VideoViewHolder holder,
                                 final int position) {
        ImageItem item = items.get(position);
        // Keeping the item on the holder lets the click handler read whatever item a recycled
        // holder currently shows, rather than a position captured earlier.
        holder.selectedItem = item;

        // Load thumb picture
        final RequestBuilder<Drawable> requestBuilder;
        // Glide loads a frame straight from the local video path. A missing file goes directly to
        // the placeholder, and the error drawable covers files that exist but fail to load.
        if (new File(item.path).exists()){
            RequestBuilder<Drawable> requestManager = Glide.with(activity).load(item.path);

            requestBuilder = requestManager
                    .placeholder(R.drawable.video_place_holder)
                    .error(R.drawable.video_place_holder);

        } else {
            RequestManager requestManager = Glide.with(activity);

            requestBuilder = requestManager
                    .load(R.drawable.video_place_holder)
                    .placeholder(R.drawable.video_place_holder);
        }

        requestBuilder.into(holder.thumbnail);

        // Video file name
        holder.nameText.setVisibility(View.GONE);

        // Video file icon and selected indicator
        holder.checkedIcon.setVisibility(View.VISIBLE);
        // Both branches set the mask and the icon, so a recycled holder never keeps another row's
        // selection. setImageResource(0) clears the icon while it stays visible.
        if (SelectedImages.isSelected(item)) {
            holder.mask.setVisibility(View.VISIBLE);
            holder.checkedIcon.setImageResource(R.drawable.done_pick);
        } else {
            holder.mask.setVisibility(View.GONE);
            holder.checkedIcon.setImageResource(0);
        }

        holder.itemView.setOnClickListener(new VideoClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageItem selectedItem;
        public ImageView thumbnail;
        public TextView nameText;
        /**
         * This final field shadows ViewHolder.itemView, and the constructor assigns it the same
         * view, so both names refer to one row.
         */
        public final View itemView;
        public final View mask;
        public ImageView checkedIcon;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            thumbnail = itemView.findViewById(R.id.image_thumb);
            mask = itemView.findViewById(R.id.image_mask);
            checkedIcon = itemView.findViewById(R.id.image_checked);
            nameText = itemView.findViewById(R.id.tv_name);

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
