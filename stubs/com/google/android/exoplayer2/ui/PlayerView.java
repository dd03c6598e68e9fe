// Stand-in for ExoPlayer 2.12.1's PlayerView (exoplayer-ui, real name, used from the layout): a FrameLayout holding the
// SurfaceView the player draws the video on. It reads no XML attributes.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    /** 0 = RESIZE_MODE_FIT; the stand-in's surface always fills the view. */
    public void setResizeMode(int resizeMode) {
    }

    /**
     * Unlike ExoPlayer's PlayerView, this stub wires no controller or other overlays; it only
     * moves its surface holder to the new player.
     */
    public void setPlayer(SimpleExoPlayer player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeSurfaceCallbacks();
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceHolder(surfaceView.getHolder());
        }
    }
}
