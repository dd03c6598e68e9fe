/*
 * Binds the picker's audio list to rows, drawing each row's album art, name and selection mark,
 * and attaches an AudioSelectListener that does the selection work on tap. Selection state is not
 * stored here. It is read from the static SelectedImages list on each bind, so a notifyItemChanged
 * or notifyDataSetChanged after that list changes is what refreshes the marks. The
 * CompletionListener passed at construction is exposed as selectionListener for the click handler.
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

import java.io.File;
import java.util.List;

import app.callback.CompletionListener;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;
import world.media.unlimited.mp3.audio.merger.R;

public class AudioThumbAdapter extends RecyclerView.Adapter<AudioThumbAdapter.AudioThumbViewHolder> {

    /**
     * Holds the row views looked up once per inflated layout, plus the audio last bound into the
     * row.
     */
    public class AudioThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageItem audio;
        public final View root;
        public ImageView thumb;
        public final View mask;
        public ImageView checked;
        public TextView nameView;

        public AudioThumbViewHolder(final View itemView) {
            super(itemView);

            this.root = itemView;
            this.thumb = (ImageView) itemView.findViewById(R.id.image_thumb);
            this.mask = itemView.findViewById(R.id.image_mask);
            this.checked = (ImageView) itemView.findViewById(R.id.image_checked);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public String toString() {
            return super.toString();
        }

    }

    public Activity activity;
    /**
     * Read by AudioSelectListener, which casts it to AudioPickerActivity; it may be null, and then
     * a tap only toggles selection.
     */
    public final CompletionListener selectionListener;
    public List<ImageItem> items;

    public AudioThumbAdapter(Activity context, List<ImageItem> items, CompletionListener listener) {
        this.items = items;
        this.activity = context;
        this.selectionListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AudioThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_audio_thumb, parent, false);
        return new AudioThumbViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AudioThumbViewHolder holder, int position) {
        final ImageItem audio = items.get(position);

        holder.audio = audio;
        // Album art is requested only when the audio file still exists on disk; otherwise the
        // placeholder drawable is loaded directly.
        if (new File(audio.path).exists()) {
            String MEDIA_URL = "content://media/external/audio/albumart";
            Uri uri = ContentUris.withAppendedId(Uri.parse(MEDIA_URL), Long.parseLong(audio.thumbPath));

             Glide.with(activity)
                    .load(uri)
                    .placeholder(R.drawable.music_placeholder)
                    .error(R.drawable.music_placeholder)
                    .into(holder.thumb);
        } else {
            Glide.with(activity)
                    .load(R.drawable.music_placeholder)
                    .placeholder(R.drawable.music_placeholder)
                    .into(holder.thumb);
        }

        holder.nameView.setText(audio.name);
        holder.nameView.setSelected(true);

        // The check view is always shown; for an unselected audio its image is cleared with
        // resource 0, so it draws nothing.
        holder.checked.setVisibility(View.VISIBLE);
        if (SelectedImages.isSelected(audio)) {
            holder.mask.setVisibility(View.VISIBLE);
            holder.checked.setImageResource(R.drawable.done_pick);
        } else {
            // The mask is GONE for unselected rows and VISIBLE for selected ones. Because views
            // are recycled, both states must be set on every bind.
            holder.mask.setVisibility(View.GONE);
            holder.checked.setImageResource(0);
        }

        // click item
        holder.root.setOnClickListener(new AudioSelectListener(this, audio, position, holder));
    }
}
