// Stand-in for ExoPlayer 2.12.1's WifiLockManager: holds a Wi-Fi lock while playing when the network
// wake mode is set; the app sets none, so wifiLock stays null.
package com.google.android.exoplayer2;

import android.net.wifi.WifiManager;

/**
 * Never creates its Wi-Fi lock, unlike the library, which makes one when enabled.
 */
public final class WifiLockManager {
    public WifiManager.WifiLock wifiLock;
    /** stayAwake */
    public boolean d;

    /** updateWifiLock */
    public void a() {
        if (wifiLock != null) {
            if (d && !wifiLock.isHeld()) {
                wifiLock.acquire();
            } else if (!d && wifiLock.isHeld()) {
                wifiLock.release();
            }
        }
    }
}
