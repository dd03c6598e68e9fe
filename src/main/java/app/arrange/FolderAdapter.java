/*
 * Binds the list of audio folders to rows. Each row shows the folder name with its formatted
 * count, the album-art cover and a marker for the current folder. The current folder is the row
 * whose position equals the static FolderStore.index. Each bind attaches a FolderClickListener
 * built from this adapter, the holder and the position.
 */
package app.arrange;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.callback.ProgressListener;
import app.gallery.model.FolderItem;
import app.gallery.model.FolderStore;
import world.media.unlimited.mp3.audio.merger.R;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<FolderItem> items;
    public final ProgressListener listener;
    public Activity activity;


    public FolderAdapter(Activity context, List<FolderItem> items, ProgressListener listener) {
        this.items = items;
        this.activity = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        final FolderItem item = items.get(position);
        holder.item = item;
        // The count is shown in brackets right after the name, for example "Music(12)" when
        // formatImageCount returns "12".
        holder.name.setText(item.name + "(" + item.formatImageCount() + ")");
        holder.name.setSelected(true);
        // INVISIBLE rather than GONE keeps the marker's space, so the rows line up whether or not
        // they are current.
        if (position == FolderStore.index) {
            holder.folderIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.folderIndicator.setVisibility(View.INVISIBLE);
        }
        String MEDIA_URL = "content://media/external/audio/albumart";
        // coverImagePath is parsed as a numeric album id and appended to the album-art URI; a
        // non-numeric value throws NumberFormatException during the bind.
        Uri uri = ContentUris.withAppendedId(Uri.parse(MEDIA_URL), Long.parseLong(item.coverImagePath));

        Glide.with(activity)
                .load(uri)
                .placeholder(R.drawable.music_placeholder)
                .error(R.drawable.music_placeholder)
                .into(holder.image);
        // The listener captures the bind-time position, so the row is rebound when it moves.
        holder.root.setOnClickListener(new FolderClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public FolderItem item;
        public View root;
        public ImageView image;
        public TextView name;
        public View folderIndicator;


        public FolderViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            image = (ImageView) itemView.findViewById(R.id.img_audio);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            folderIndicator = itemView.findViewById(R.id.folder_indicator);
        }

    }
}
