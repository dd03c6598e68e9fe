// Plain stand-in for gauravk's audiovisualizer 0.9.2 BarVisualizer (real name, used from layouts): a plain View that keeps
// the audio session it is given and its enabled flag l; it draws nothing. It reads no XML attributes.
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarVisualizer extends View {
    /** isVisualizationEnabled (shown or hidden) */
    public boolean l = true;
    private int audioSessionId = -1;

    public BarVisualizer(Context context) {
        super(context);
    }

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarVisualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The id is only stored here; the library attaches an audio Visualizer to this session and
     * draws from it.
     */
    public void setAudioSessionId(int audioSessionId) {
        this.audioSessionId = audioSessionId;
    }

    public int getAudioSessionId() {
        return audioSessionId;
    }
}
