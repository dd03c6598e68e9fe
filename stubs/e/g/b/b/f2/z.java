// Stand-in for ExoPlayer 2.12.1's HandlerWrapper (never named by the app; here e.g.b.b.f2.z): the playback thread's
// handler.
package e.g.b.b.f2;

import android.os.Handler;

public final class z {
    private final Handler handler;

    public z(Handler handler) {
        this.handler = handler;
    }

    /** sendEmptyMessage */
    public boolean c(int what) {
        return handler.sendEmptyMessage(what);
    }
}
