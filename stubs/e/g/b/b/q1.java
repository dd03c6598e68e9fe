// Stand-in for ExoPlayer 2.12.1's WakeLockManager (shrunk e.g.b.b.q1): holds a wake lock while playing when a wake mode is
// set; the app sets none, so c stays null.
package e.g.b.b;

import android.os.PowerManager;

public final class q1 {
    /** wakeLock */
    public PowerManager.WakeLock c;
    /** stayAwake */
    public boolean d;

    /** updateWakeLock */
    public void a() {
        if (c != null) {
            if (d && !c.isHeld()) {
                c.acquire();
            } else if (!d && c.isHeld()) {
                c.release();
            }
        }
    }
}
