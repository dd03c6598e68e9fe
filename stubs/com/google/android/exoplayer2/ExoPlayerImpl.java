// Stand-in for ExoPlayer 2.12.1's ExoPlayerImpl: plays the media source through android.media.MediaPlayer (owned by the
// internal player) and tells the listeners of state (onPlaybackStateChanged, onPlayerStateChanged), play-when-ready
// (onPlayWhenReadyChanged), seeks (onSeekProcessed) and errors (onPlayerError) on the application thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class ExoPlayerImpl {
    /** applicationHandler */
    public final Handler e_4;
    public final ExoPlayerImplInternal internalPlayer;
    public final AnalyticsCollector analyticsCollector;
    /** bandwidthMeter */
    public final BandwidthMeter q;
    /** playbackInfo */
    public PlaybackInfo y;
    final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    boolean playWhenReady;
    private final MediaPlayer mediaPlayer;
    private boolean prepared;
    private long pendingSeekMs;

    ExoPlayerImpl(Handler applicationHandler) {
        this.e_4 = applicationHandler;
        this.mediaPlayer = new MediaPlayer();
        this.internalPlayer = new ExoPlayerImplInternal(mediaPlayer);
        this.analyticsCollector = new AnalyticsCollector();
        this.q = new BandwidthMeter();
        this.q.addEventListener(analyticsCollector);
        this.y = new PlaybackInfo(Player.STATE_IDLE, null, null, 0);
        // MediaPlayer's callbacks arrive on the looper of the thread that created it, or on the
        // main looper, and the listener events they raise are called at once on that thread.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingSeekMs > 0) {
                mp.seekTo((int) pendingSeekMs);
            }
            setState(Player.STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(Player.STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new RuntimeException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
    }

    /**
     * The invocation runs on each listener at once on the calling thread; nothing here is posted
     * through e_4, unlike the library, which hands listener events to its application handler.
     */
    public void notifyListeners(ReleaseTimeoutInvocation invocation) {
        for (Player.EventListener listener : listeners) {
            invocation.invokeListener(listener);
        }
    }

    MediaPlayer mediaPlayer() {
        return mediaPlayer;
    }

    void setMediaSource(ProgressiveMediaSource source) {
        mediaPlayer.reset();
        prepared = false;
        pendingSeekMs = 0;
        try {
            mediaPlayer.setDataSource(source.dataSourceFactory.context, source.mediaItem.uri);
            setState(Player.STATE_IDLE);
        } catch (Exception e) {
            fail(e);
        }
    }

    void prepare() {
        if (y.playbackState != Player.STATE_IDLE || prepared) {
            return;
        }
        setState(Player.STATE_BUFFERING);
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            fail(e);
        }
    }

    void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) {
            return;
        }
        playWhenReady = play;
        if (prepared && y.playbackState == Player.STATE_READY) {
            if (play) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (Player.EventListener listener : listeners) {
            listener.onPlayWhenReadyChanged(play, 1);
            listener.onPlayerStateChanged(play, y.playbackState);
        }
    }

    void seekTo(long positionMs) {
        if (!prepared) {
            pendingSeekMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (y.playbackState == Player.STATE_ENDED) {
            setState(Player.STATE_READY);
            if (playWhenReady) {
                mediaPlayer.start();
            }
        }
        for (Player.EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    long position() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeekMs;
    }

    long duration() {
        // Gives -1 before prepare here, where the library reports C.TIME_UNSET for an unknown
        // duration; MediaPlayer itself may also give -1 after prepare when the media has no known
        // duration.
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    private void setState(int state) {
        if (state == y.playbackState) {
            return;
        }
        y = y.copyWithPlaybackState(state);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
            listener.onPlaybackStateChanged(state);
        }
    }

    private void fail(Exception cause) {
        prepared = false;
        ExoPlaybackException error = new ExoPlaybackException("Playback failed", cause);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        setState(Player.STATE_IDLE);
    }
}
