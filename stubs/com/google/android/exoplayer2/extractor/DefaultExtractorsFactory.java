// Stand-in for ExoPlayer 2.12.1's DefaultExtractorsFactory: MediaPlayer reads the container itself, so there is nothing
// to choose.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
