package app.audio.listeners;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

import world.media.unlimited.mp3.audio.merger.Ui.VideoTrimmerActivity;

/**
 * The range bar's final-value listener. Where the thumbs are let go needs nothing more here:
 * TrimRangeListener has already taken the range.
 */
public final class TrimmerCallback implements OnRangeSeekbarFinalValueListener {

    public final VideoTrimmerActivity activity;

    public TrimmerCallback(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finalValue(Number minValue, Number maxValue) {
    }
}
