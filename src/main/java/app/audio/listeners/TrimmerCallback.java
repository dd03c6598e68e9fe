package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.VideoTrimmerActivity;

/**
 * The range bar's final-value listener. Where the thumbs are let go needs nothing more here:
 * TrimRangeListener has already taken the range.
 */
public final class TrimmerCallback implements e.d.a.a.b {

    public final VideoTrimmerActivity activity;

    public TrimmerCallback(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Number minValue, Number maxValue) {
    }
}
