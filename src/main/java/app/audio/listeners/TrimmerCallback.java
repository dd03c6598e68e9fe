package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.VideoTrimmerActivity;

/**
 * Declares no members besides the stored trimmer activity.
 */
public final class TrimmerCallback implements e.d.a.a.b {

    public final VideoTrimmerActivity activity;

    public TrimmerCallback(VideoTrimmerActivity activity) {
        this.activity = activity;
    }
}
