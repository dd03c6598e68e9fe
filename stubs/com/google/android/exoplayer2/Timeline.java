// Stand-in for ExoPlayer 2.12.1's Timeline: only named as a listener parameter.
package com.google.android.exoplayer2;

/**
 * Empty here; the library's Timeline describes windows and periods.
 */
public class Timeline {
}
