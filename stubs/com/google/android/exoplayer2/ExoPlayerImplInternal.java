// Stand-in for ExoPlayer 2.12.1's ExoPlayerImplInternal: owns the MediaPlayer and the playback thread; MSG_RELEASE
// releases the MediaPlayer on that thread, sets released (y) and wakes the waiting caller.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.google.android.exoplayer2.util.HandlerWrapper;

public final class ExoPlayerImplInternal implements Handler.Callback {
    static final int MSG_RELEASE = 7;

    /** handler of the playback thread */
    public final HandlerWrapper i;
    /** internalPlaybackThread */
    public final HandlerThread j;
    /** released */
    public boolean y;
    final MediaPlayer mediaPlayer;

    ExoPlayerImplInternal(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        this.j = new HandlerThread("ExoPlayer:Playback", Process.THREAD_PRIORITY_AUDIO);
        this.j.setDaemon(true);
        this.j.start();
        this.i = new HandlerWrapper(new Handler(j.getLooper(), this));
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message but MSG_RELEASE is left unhandled in this stub; the library's playback
        // thread also runs prepare, seek and rendering work.
        if (message.what != MSG_RELEASE) {
            return false;
        }
        mediaPlayer.release();
        synchronized (this) {
            y = true;
            notifyAll();
        }
        j.quit();
        return true;
    }
}
