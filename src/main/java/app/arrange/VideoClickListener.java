/*
 * Handles a tap on a video thumbnail. It stores the path in the static
 * PathConfig.selectedVideoPath, then opens VideoTrimmerActivity for a result when the file has an
 * audio track, or shows a "No Audio Found" dialog when it doesn't. Before launching, it builds
 * default trim options and checks their durations, throwing IllegalArgumentException or
 * NullPointerException on invalid values. The picker activity is reached by casting the adapter's
 * CancelListener, so that listener must be a VideoPickerActivity.
 */
package app.arrange;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import app.audio.listeners.VideoPickerCancelListener;
import audio.editor.paths.PathConfig;
import app.gallery.model.ImageItem;
import app.model.DurationMode;
import app.model.AudioItem;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.VideoPickerActivity;
import world.media.unlimited.mp3.audio.merger.Ui.VideoTrimmerActivity;

public class VideoClickListener implements View.OnClickListener {

    /**
     * Despite its name, this field is the VideoAdapter; its own listener field is the
     * CancelListener used below.
     */
    public final VideoAdapter listener;
    public final VideoAdapter.VideoViewHolder holder;

    public VideoClickListener(VideoAdapter listener, VideoAdapter.VideoViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // With no CancelListener the tap does nothing, because the activity can only be reached
        // through it.
        if (listener.listener != null) {
            ImageItem selectedItem = holder.selectedItem;

            VideoPickerActivity context = (VideoPickerActivity) listener.listener;
            // The selection strip is hidden before either branch runs, and neither branch shows it
            // again.
            context.selectedRecycler.setVisibility(View.GONE);

            System.out.println("selected_videopath------"+selectedItem.path);
            // The path goes into a static field that outlives this listener, and the audio checks
            // and the URI below read it back from there.
            PathConfig.selectedVideoPath = selectedItem.path;
            Uri uri = Uri.fromFile(new File(PathConfig.selectedVideoPath));
            // hasAudioTrack runs twice for the same path: once for this log line and once for the
            // branch below.
            System.out.println("is_audio------" + context.hasAudioTrack(PathConfig.selectedVideoPath));
            if (context.hasAudioTrack(PathConfig.selectedVideoPath)) {
                String videoUri = String.valueOf(uri);
                AudioItem options = new AudioItem();
                // Only durationMode is set here. startMs, endMs and waveform keep the values
                // AudioItem starts with, so the checks below test those initial values.
                options.durationMode = DurationMode.DEFAULT;
                if (videoUri.isEmpty()) {
                    throw new IllegalArgumentException("VideoUri cannot be empty");
                }
                DurationMode trimType = options.durationMode;
                if (trimType == null) {
                    throw new NullPointerException("TrimType cannot be null");
                }
                if (options.startMs < 0L) {
                    throw new IllegalArgumentException("Cannot set min duration to a number < 1");
                }
                if (options.endMs < 0L) {
                    throw new IllegalArgumentException("Cannot set fixed duration to a number < 1");
                }
                // With DEFAULT mode this check cannot fire; it only applies to MIN_MAX_DURATION.
                if (trimType == DurationMode.MIN_MAX_DURATION && options.waveform == null) {
                    throw new IllegalArgumentException("Used trim type is TrimType.MIN_MAX_DURATION.Give the min and max duration");
                }
                // waveform is read as a [min, max] pair and needs at least two entries. For
                // example, {5000, 3000} fails the order check, {3000, 3000} fails the equality
                // check and {3000, 5000} passes.
                long[] minToMax = options.waveform;
                if (minToMax != null) {
                    if (minToMax[0] < 0L || minToMax[1] < 0L) {
                        throw new IllegalArgumentException("Cannot set min to max duration to a number < 1");
                    }
                    if (minToMax[0] > minToMax[1]) {
                        throw new IllegalArgumentException("Minimum duration cannot be larger than max duration");
                    }
                    if (minToMax[0] == minToMax[1]) {
                        throw new IllegalArgumentException("Minimum duration cannot be same as max duration.Use Fixed duration");
                    }
                }
                Intent intent = new Intent(context, VideoTrimmerActivity.class);
                intent.putExtra("trim_video_uri", videoUri);
                // putExtra compiles with options only because AudioItem is Parcelable or
                // Serializable. The trimmer's result comes back to the picker activity's
                // onActivityResult with request code 324.
                intent.putExtra("trim_video_option", options);
                context.startActivityForResult(intent, 324);
            } else {
                // The dialog and its text view go into activity fields, replacing any earlier
                // references held there.
                context.dialog = new Dialog(context);
                context.dialog.setCancelable(true);
                context.dialog.getWindow().setGravity(Gravity.CENTER);
                // The content view has to be set before the findViewById calls, since they search
                // inside it.
                context.dialog.setContentView(R.layout.dialog_alert);

                context.unusedText = (TextView) context.dialog.findViewById(R.id.tv_text);
                TextView okButton = (TextView) context.dialog.findViewById(R.id.tv_ok);


                context.unusedText.setText("No Audio Found");

                // The OK button gets the activity itself, which gives that listener access to the
                // dialog stored on it.
                okButton.setOnClickListener(new VideoPickerCancelListener(context));

                context.dialog.show();
                context.dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
            }
        }
    }
}
