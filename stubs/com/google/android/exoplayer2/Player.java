// Stand-in for ExoPlayer 2.12.1's Player, holding its playback states and its EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Declares none of the library's player methods, such as getCurrentPosition or seekTo; only the
 * states and the listener are kept.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /**
     * Every method is a no-op by default; the stand-in player calls onPlaybackStateChanged, onPlayWhenReadyChanged,
     * onPlayerStateChanged, onSeekProcessed and onPlayerError.
     */
    interface EventListener {
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onSeekProcessed() {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onPlaybackStateChanged(int state) {
        }
    }
}
