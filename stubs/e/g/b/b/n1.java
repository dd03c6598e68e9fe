// Stand-in for ExoPlayer 2.12.1's SimpleExoPlayer (shrunk e.g.b.b.n1) and its Builder (n1.b): hands the work to the
// ExoPlayerImpl stand-in c, which plays through android.media.MediaPlayer; keeps the helpers and fields that
// VideoTrimmerActivity.onDestroy releases one by one (the inlined SimpleExoPlayer.release()).
package e.g.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Collections;
import java.util.List;

import e.g.b.b.a2.c0;
import e.g.b.b.t1.m;

public class n1 implements e1 {
    /** player: the ExoPlayerImpl */
    public final l0 c;
    /** audioBecomingNoisyManager */
    public final a0 m_2;
    /** audioFocusManager */
    public final b0 n_2;
    /** streamVolumeManager */
    public final o1 o;
    /** wakeLockManager */
    public final q1 p;
    /** wifiLockManager */
    public final r1 q_2;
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
            c.mediaPlayer().setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            c.mediaPlayer().setDisplay(null);
            r = null;
        }
    };

    public n1(b builder) {
        Context context = builder.context.getApplicationContext();
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.c = new l0(new Handler(looper));
        this.m_2 = new a0(context, this);
        this.n_2 = new b0(context, this);
        this.o = new o1(context);
        this.p = new q1();
        this.q_2 = new r1();
    }

    /** addListener */
    public void H0(e1.a listener) {
        c.listeners.addIfAbsent(listener);
    }

    /** getCurrentWindowIndex: one item, window 0 */
    public int R0() {
        return 0;
    }

    /** getCurrentPosition, in ms */
    public long U0() {
        return c.position();
    }

    /** getDuration, in ms (-1 while unknown) */
    public long getDuration() {
        return c.duration();
    }

    /** setMediaSource */
    public void c(c0 mediaSource) {
        c.setMediaSource(mediaSource);
    }

    /** prepare */
    public void j() {
        c.prepare();
    }

    /** removeSurfaceCallbacks */
    public void k() {
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
            surfaceHolder = null;
        }
    }

    /** setAudioAttributes(attributes, handleAudioFocus) */
    public void m(m audioAttributes, boolean handleAudioFocus) {
        android.media.AudioAttributes attributes = audioAttributes.toPlatform();
        c.mediaPlayer().setAudioAttributes(attributes);
        n_2.attributes = attributes;
        n_2.handleAudioFocus = handleAudioFocus;
    }

    /** setPlayWhenReady */
    public void s0(boolean playWhenReady) {
        if (playWhenReady) {
            n_2.b();
        }
        c.setPlayWhenReady(playWhenReady);
    }

    /** verifyApplicationThread */
    public void t() {
        if (Looper.myLooper() != c.e_4.getLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.", new IllegalStateException());
        }
    }

    /** seekTo(windowIndex, positionMs) */
    public void x0(int windowIndex, long positionMs) {
        c.seekTo(positionMs);
    }

    /** getPlayWhenReady */
    public boolean z0() {
        return c.playWhenReady;
    }

    /** setVideoSurfaceHolder: the video is drawn on the holder's surface once it exists (PlayerView calls this). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        k();
        surfaceHolder = holder;
        if (holder != null) {
            holder.addCallback(surfaceCallback);
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                surfaceCallback.surfaceCreated(holder);
            }
        }
    }

    /** SimpleExoPlayer.Builder */
    public static final class b {
        final Context context;
        /** buildCalled */
        public boolean o;

        public b(Context context) {
            this.context = context;
        }
    }
}
