// Stand-in for ExoPlayer 2.12.1's Assertions: the state check of SimpleExoPlayer.Builder.build().
package com.google.android.exoplayer2.util;

public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
