// Stand-in for ExoPlayer 2.12.1's SimpleExoPlayer and its Builder: hands the work to the ExoPlayerImpl stand-in
// (player), which plays through android.media.MediaPlayer; keeps the helpers and fields that
// VideoTrimmerActivity.onDestroy releases one by one (the inlined SimpleExoPlayer.release()).
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public class SimpleExoPlayer implements Player {
    public final ExoPlayerImpl player;
    public final AudioBecomingNoisyManager audioBecomingNoisyManager;
    public final AudioFocusManager audioFocusManager;
    public final StreamVolumeManager streamVolumeManager;
    public final WakeLockManager wakeLockManager;
    public final WifiLockManager wifiLockManager;
    /** surface: the video's output */
    public Surface r;
    /** ownsSurface: the player made r and must release it */
    public boolean s;
    /** currentCues: no subtitles are shown */
    public List<Object> C = Collections.emptyList();
    /** isPriorityTaskManagerRegistered: never */
    public boolean G;
    /** playerReleased */
    public boolean H;
    private SurfaceHolder surfaceHolder;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            r = holder.getSurface();
            s = false;
            player.mediaPlayer().setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            player.mediaPlayer().setDisplay(null);
            r = null;
        }
    };

    public SimpleExoPlayer(Builder builder) {
        Context context = builder.context.getApplicationContext();
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.player = new ExoPlayerImpl(new Handler(looper));
        this.audioBecomingNoisyManager = new AudioBecomingNoisyManager(context, this);
        this.audioFocusManager = new AudioFocusManager(context, this);
        this.streamVolumeManager = new StreamVolumeManager(context);
        this.wakeLockManager = new WakeLockManager();
        this.wifiLockManager = new WifiLockManager();
    }

    public void addListener(Player.EventListener listener) {
        player.listeners.addIfAbsent(listener);
    }

    /** One item, window 0. */
    public int getCurrentWindowIndex() {
        return 0;
    }

    /** In ms. */
    public long getCurrentPosition() {
        return player.position();
    }

    /** In ms (-1 while unknown). */
    public long getDuration() {
        return player.duration();
    }

    public void setMediaSource(ProgressiveMediaSource mediaSource) {
        player.setMediaSource(mediaSource);
    }

    public void prepare() {
        player.prepare();
    }

    public void removeSurfaceCallbacks() {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
    }

    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        android.media.AudioAttributes attributes = audioAttributes.getAudioAttributesV21();
        player.mediaPlayer().setAudioAttributes(attributes);
        audioFocusManager.attributes = attributes;
        audioFocusManager.handleAudioFocus = handleAudioFocus;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady) {
            // The request's result is not checked here, so playback starts even when focus is
            // refused; the library holds playback back in that case.
            audioFocusManager.requestAudioFocus();
        }
        player.setPlayWhenReady(playWhenReady);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != player.e_4.getLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.", new IllegalStateException());
        }
    }

    public void seekTo(int windowIndex, long positionMs) {
        // windowIndex is ignored here; the library seeks in the given window and throws
        // IllegalSeekPositionException for one outside a non-empty timeline.
        player.seekTo(positionMs);
    }

    public boolean getPlayWhenReady() {
        return player.playWhenReady;
    }

    /** The video is drawn on the holder's surface once it exists (PlayerView calls this). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        removeSurfaceCallbacks();
        surfaceHolder = holder;
        if (holder != null) {
            holder.addCallback(surfaceCallback);
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                surfaceCallback.surfaceCreated(holder);
            }
        }
    }

    /**
     * Has no build() or setters in this stub, unlike the library's Builder; the player is made
     * with new SimpleExoPlayer(builder).
     */
    public static final class Builder {
        final Context context;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
