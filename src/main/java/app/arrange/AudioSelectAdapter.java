/*
 * Shows the selected audio tracks as a row of album-art thumbnails, and tapping a thumbnail
 * removes that track from the list. An existing file gets its art through the media album-art URI
 * built from thumbPath, and a missing file gets the placeholder. The tap goes to a
 * RemoveClickListener that holds this adapter and the bound position.
 */
package app.arrange;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;

import app.gallery.model.ImageItem;
import world.media.unlimited.mp3.audio.merger.R;

public class AudioSelectAdapter extends RecyclerView.Adapter<AudioSelectAdapter.AudioSelectViewHolder> {

    public Context context;
    public ArrayList<ImageItem> items = new ArrayList<>();

    public AudioSelectAdapter(Context context, ArrayList<ImageItem> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public AudioSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select, null);
        return new AudioSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioSelectViewHolder holder, final int position) {
        RequestBuilder<Drawable> requestBuilder;
        String audioUrl = items.get(position).path;
        // thumbPath must hold a decimal number whenever the file exists, because Long.parseLong
        // throws NumberFormatException on anything else. Glide's error drawable covers album ids
        // that have no art.
        if(new File(audioUrl).exists()){
            Uri trackUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                    Long.parseLong(items.get(position).thumbPath));
            requestBuilder = Glide.with(context)
                    .load(trackUri)
                    .placeholder(R.drawable.music_placeholder)
                    .error(R.drawable.music_placeholder);
        } else {
            requestBuilder = Glide.with(context)
                    .load(R.drawable.music_placeholder)
                    .placeholder(R.drawable.music_placeholder);
        }
        requestBuilder.into(holder.thumbnail); // Load Thumb
        // The whole row is the tap target. Its position is fixed at bind time, and the listener's
        // notifyDataSetChanged rebinds every row, so the next tap gets fresh positions.
        holder.itemView.setOnClickListener(new RemoveClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only the thumbnail is kept as a field, because binding touches nothing else in the row.
     */
    public class AudioSelectViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public AudioSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_image);
            ImageView closeButton = itemView.findViewById(R.id.img_close);
        }
    }
}
