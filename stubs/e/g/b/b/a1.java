// Stand-in for ExoPlayer 2.12.1's PlaybackInfo (shrunk e.g.b.b.a1): the player's state as an immutable record.
package e.g.b.b;

public final class a1 {
    /** 1 idle, 2 buffering, 3 ready, 4 ended */
    public final int playbackState;
    /** periodId */
    public final Object b;
    public final Object loadingPeriodId;
    /** bufferedPositionUs */
    public long n;
    /** totalBufferedDurationUs */
    public long o;
    /** positionUs */
    public long p;

    public a1(int playbackState, Object periodId, Object loadingPeriodId, long positionUs) {
        this.playbackState = playbackState;
        this.b = periodId;
        this.loadingPeriodId = loadingPeriodId;
        this.p = positionUs;
        this.n = positionUs;
    }

    /** copyWithLoadingMediaPeriodId */
    public a1 a(Object loadingMediaPeriodId) {
        return new a1(playbackState, b, loadingMediaPeriodId, p);
    }

    /** copyWithPlaybackState */
    public a1 g(int state) {
        return new a1(state, b, loadingPeriodId, p);
    }
}
