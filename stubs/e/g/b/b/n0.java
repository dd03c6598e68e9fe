// Stand-in for ExoPlayer 2.12.1's ExoPlayerImplInternal (shrunk e.g.b.b.n0): owns the MediaPlayer and the playback thread;
// message 7 (MSG_RELEASE) releases the MediaPlayer on that thread, sets y and wakes the waiting caller.
package e.g.b.b;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import e.g.b.b.f2.z;

public final class n0 implements Handler.Callback {
    static final int MSG_RELEASE = 7;

    /** handler of the playback thread */
    public final z i;
    /** internalPlaybackThread */
    public final HandlerThread j;
    /** released */
    public boolean y;
    final MediaPlayer mediaPlayer;

    n0(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        this.j = new HandlerThread("ExoPlayer:Playback", Process.THREAD_PRIORITY_AUDIO);
        this.j.setDaemon(true);
        this.j.start();
        this.i = new z(new Handler(j.getLooper(), this));
    }

    @Override
    public boolean handleMessage(Message message) {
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
