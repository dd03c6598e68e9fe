// Stand-in for ExoPlayer 2.12.1's WifiLockManager (shrunk e.g.b.b.r1): holds a Wi-Fi lock while playing when the network
// wake mode is set; the app sets none, so c stays null.
package e.g.b.b;

import android.net.wifi.WifiManager;

public final class r1 {
    /** wifiLock */
    public WifiManager.WifiLock c;
    /** stayAwake */
    public boolean d;

    /** updateWifiLock */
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
