// Stand-in for ExoPlayer 2.12.1's ExoPlaybackException: the error handed to EventListener.onPlayerError.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    /**
     * Keeps no type field, unlike the library's exception.
     */
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
