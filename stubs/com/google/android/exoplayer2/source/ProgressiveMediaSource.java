// Stand-in for ExoPlayer 2.12.1's ProgressiveMediaSource and its Factory: the item and the Context to open it with.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ProgressiveMediaSource {
    public final DefaultDataSourceFactory dataSourceFactory;
    public final MediaItem mediaItem;

    ProgressiveMediaSource(DefaultDataSourceFactory dataSourceFactory, MediaItem mediaItem) {
        this.dataSourceFactory = dataSourceFactory;
        this.mediaItem = mediaItem;
    }

    public static final class Factory {
        private final DefaultDataSourceFactory dataSourceFactory;

        /**
         * ExoPlayer's Factory uses the extractors factory to pick the container parser; this stub
         * ignores it.
         */
        public Factory(DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(dataSourceFactory, mediaItem);
        }
    }
}
