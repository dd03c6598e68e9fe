// Stand-in for ExoPlayer 2.12.1's Player (shrunk e.g.b.b.e1), holding its EventListener (e1.a).
package e.g.b.b;

import e.g.b.b.c2.k_2;

public interface e1 {
    /**
     * Player.EventListener: every method is a no-op by default (the bodies are in d1); the stand-in player calls C, D, g,
     * c and o.
     */
    interface a {
        /** onTracksChanged */
        default void G(e.g.b.b.a2.k0 trackGroups, k_2 trackSelections) {
        }

        /** onIsLoadingChanged */
        default void J(boolean isLoading) {
        }

        /** onPlaybackParametersChanged */
        default void L(b1 playbackParameters) {
        }

        /** onIsPlayingChanged */
        default void T(boolean isPlaying) {
        }

        /** onSeekProcessed */
        default void c() {
        }

        /** onPlayerStateChanged(playWhenReady, playbackState) */
        default void g(boolean playWhenReady, int playbackState) {
        }

        /** onPositionDiscontinuity */
        default void n(int reason) {
        }

        /** onPlayerError */
        default void o(k0 error) {
        }

        /** onShuffleModeEnabledChanged */
        default void r(boolean shuffleModeEnabled) {
        }

        /** onMediaItemTransition */
        default void s(s0 mediaItem, int reason) {
        }

        /** onTimelineChanged */
        default void y(p1 timeline, int reason) {
        }

        /** onPlayWhenReadyChanged(playWhenReady, reason) */
        default void D(boolean playWhenReady, int reason) {
        }

        /** onRepeatModeChanged */
        default void f(int repeatMode) {
        }

        /** onPlaybackSuppressionReasonChanged */
        default void h(int reason) {
        }

        /** onPlaybackStateChanged: 1 idle, 2 buffering, 3 ready, 4 ended */
        default void C(int playbackState) {
        }
    }
}
