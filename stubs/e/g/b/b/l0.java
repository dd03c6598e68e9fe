// Stand-in for ExoPlayer 2.12.1's ExoPlayerImpl (shrunk e.g.b.b.l0): plays the media source through android.media.MediaPlayer
// (owned by the internal player g) and tells the listeners of state (C, g), play-when-ready (D), seeks (c) and errors (o)
// on the application thread.
package e.g.b.b;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

import e.g.b.b.a2.c0;
import e.g.b.b.e2.q;

public final class l0 {
    static final int STATE_IDLE = 1, STATE_BUFFERING = 2, STATE_READY = 3, STATE_ENDED = 4;

    /** applicationHandler */
    public final Handler e_4;
    /** internalPlayer */
    public final n0 g;
    /** analyticsCollector */
    public final e.g.b.b.s1.a o;
    /** bandwidthMeter */
    public final q q;
    /** playbackInfo */
    public a1 y;
    final CopyOnWriteArrayList<e1.a> listeners = new CopyOnWriteArrayList<>();
    boolean playWhenReady;
    private final MediaPlayer mediaPlayer;
    private boolean prepared;
    private long pendingSeekMs;

    l0(Handler applicationHandler) {
        this.e_4 = applicationHandler;
        this.mediaPlayer = new MediaPlayer();
        this.g = new n0(mediaPlayer);
        this.o = new e.g.b.b.s1.a();
        this.q = new q();
        this.q.a(o);
        this.y = new a1(STATE_IDLE, null, null, 0);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingSeekMs > 0) {
                mp.seekTo((int) pendingSeekMs);
            }
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new RuntimeException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
    }

    /** notifyListeners */
    public void g(c_2 invocation) {
        for (e1.a listener : listeners) {
            invocation.b(listener);
        }
    }

    MediaPlayer mediaPlayer() {
        return mediaPlayer;
    }

    void setMediaSource(c0 source) {
        mediaPlayer.reset();
        prepared = false;
        pendingSeekMs = 0;
        try {
            mediaPlayer.setDataSource(source.dataSourceFactory.context, source.mediaItem.uri);
            setState(STATE_IDLE);
        } catch (Exception e) {
            fail(e);
        }
    }

    void prepare() {
        if (y.playbackState != STATE_IDLE || prepared) {
            return;
        }
        setState(STATE_BUFFERING);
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
        if (prepared && y.playbackState == STATE_READY) {
            if (play) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (e1.a listener : listeners) {
            listener.D(play, 1);
            listener.g(play, y.playbackState);
        }
    }

    void seekTo(long positionMs) {
        if (!prepared) {
            pendingSeekMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (y.playbackState == STATE_ENDED) {
            setState(STATE_READY);
            if (playWhenReady) {
                mediaPlayer.start();
            }
        }
        for (e1.a listener : listeners) {
            listener.c();
        }
    }

    long position() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeekMs;
    }

    long duration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    private void setState(int state) {
        if (state == y.playbackState) {
            return;
        }
        y = y.g(state);
        for (e1.a listener : listeners) {
            listener.g(playWhenReady, state);
            listener.C(state);
        }
    }

    private void fail(Exception cause) {
        prepared = false;
        k0 error = new k0("Playback failed", cause);
        for (e1.a listener : listeners) {
            listener.o(error);
        }
        setState(STATE_IDLE);
    }
}
