// Stand-in for mobile-ffmpeg 4.4's StatisticsCallback (com.arthenica.mobileffmpeg.StatisticsCallback), set by
// Config.enableStatisticsCallback.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    /** One progress report of the running ffmpeg. */
    void apply(Statistics statistics);
}
