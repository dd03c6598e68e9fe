// Stand-in for ExoPlayer 2.12.1's AnalyticsCollector: the bandwidth meter's listener; it collects nothing, as no
// analytics are sent.
package com.google.android.exoplayer2.analytics;

public class AnalyticsCollector {
}
