// Stand-in for ExoPlayer 2.12.1's PlaybackInfo: the player's state as an immutable record.
package com.google.android.exoplayer2;

public final class PlaybackInfo {
    /** Player.STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED */
    public final int playbackState;
    public final Object periodId;
    public final Object loadingMediaPeriodId;
    /** bufferedPositionUs */
    public long n;
    /** totalBufferedDurationUs */
    public long o;
    /** positionUs */
    public long p;

    public PlaybackInfo(int playbackState, Object periodId, Object loadingMediaPeriodId, long positionUs) {
        this.playbackState = playbackState;
        this.periodId = periodId;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.p = positionUs;
        this.n = positionUs;
    }

    public PlaybackInfo copyWithLoadingMediaPeriodId(Object loadingMediaPeriodId) {
        return new PlaybackInfo(playbackState, periodId, loadingMediaPeriodId, p);
    }

    /**
     * Copies here reset n to p and o to 0, while the library's copies keep the buffered position
     * and the total buffered duration.
     */
    public PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new PlaybackInfo(playbackState, periodId, loadingMediaPeriodId, p);
    }
}
