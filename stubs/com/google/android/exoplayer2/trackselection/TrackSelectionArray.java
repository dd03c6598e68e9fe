// Stand-in for ExoPlayer 2.12.1's TrackSelectionArray: only named as a listener parameter.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
