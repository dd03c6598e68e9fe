// Stand-in for ExoPlayer 2.12.1's MediaItem: the Uri to play.
package com.google.android.exoplayer2;

import android.net.Uri;

public class MediaItem {
    /**
     * Held directly here; the library keeps the Uri in playbackProperties.uri.
     */
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
