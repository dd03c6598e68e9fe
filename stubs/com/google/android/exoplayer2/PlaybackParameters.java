// Stand-in for ExoPlayer 2.12.1's PlaybackParameters: only named as a listener parameter.
package com.google.android.exoplayer2;

/**
 * Holds no speed or pitch, unlike the library's class.
 */
public class PlaybackParameters {
}
