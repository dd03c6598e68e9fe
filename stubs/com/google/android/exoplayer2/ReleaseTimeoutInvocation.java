// Stand-in for the listener invocation (a lambda, so it has no name of its own) that ExoPlayer 2.12.1's
// ExoPlayerImpl.release() hands to notifyListeners: tells a listener that the player could not be released in time.
package com.google.android.exoplayer2;

public final class ReleaseTimeoutInvocation {
    public static final ReleaseTimeoutInvocation INSTANCE = new ReleaseTimeoutInvocation();

    public void invokeListener(Player.EventListener listener) {
        listener.onPlayerError(new ExoPlaybackException("Player release timed out.", null));
    }
}
