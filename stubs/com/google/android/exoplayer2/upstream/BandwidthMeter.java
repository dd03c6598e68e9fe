// Stand-in for ExoPlayer 2.12.1's BandwidthMeter (never named by the app): keeps its listeners; local files are read, so
// no transfer is measured.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import java.util.concurrent.CopyOnWriteArrayList;

public class BandwidthMeter {
    private final CopyOnWriteArrayList<AnalyticsCollector> listeners = new CopyOnWriteArrayList<>();

    /**
     * Unlike ExoPlayer's, takes no callback Handler and never reports transfers.
     */
    public void addEventListener(AnalyticsCollector listener) {
        listeners.add(listener);
    }

    /** removeEventListener */
    public void b(AnalyticsCollector listener) {
        listeners.remove(listener);
    }
}
