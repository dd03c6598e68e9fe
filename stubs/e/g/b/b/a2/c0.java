// Stand-in for ExoPlayer 2.12.1's ProgressiveMediaSource (shrunk e.g.b.b.a2.c0) and its Factory (c0.b): the item and the
// Context to open it with.
package e.g.b.b.a2;

import e.g.b.b.e2.s;
import e.g.b.b.s0;
import e.g.b.b.x1.f_2;

public class c0 {
    public final s dataSourceFactory;
    public final s0 mediaItem;

    c0(s dataSourceFactory, s0 mediaItem) {
        this.dataSourceFactory = dataSourceFactory;
        this.mediaItem = mediaItem;
    }

    /** ProgressiveMediaSource.Factory */
    public static final class b {
        private final s dataSourceFactory;

        public b(s dataSourceFactory, f_2 extractorsFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource */
        public c0 a(s0 mediaItem) {
            return new c0(dataSourceFactory, mediaItem);
        }
    }
}
