// Stand-in for ExoPlayer 2.12.1's DefaultDataSourceFactory: the Context the media is opened with.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Unlike ExoPlayer's, this stub creates no DataSource.
 */
public class DefaultDataSourceFactory {
    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }
}
