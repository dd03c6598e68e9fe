// Stand-in for ExoPlayer 2.12.1's WakeLockManager: holds a wake lock while playing when a wake mode is
// set; the app sets none, so wakeLock stays null.
package com.google.android.exoplayer2;

import android.os.PowerManager;

/**
 * Never creates its wake lock, unlike the library, which makes one when enabled.
 */
public final class WakeLockManager {
    public PowerManager.WakeLock wakeLock;
    /** stayAwake */
    public boolean d;

    /** updateWakeLock */
    public void a() {
        if (wakeLock != null) {
            if (d && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!d && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
