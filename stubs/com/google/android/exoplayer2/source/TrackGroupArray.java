// Stand-in for ExoPlayer 2.12.1's TrackGroupArray: only named as a listener parameter.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
