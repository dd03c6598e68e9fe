// Stand-in for ExoPlayer 2.12.1's HandlerWrapper (never named by the app): the playback thread's handler.
package com.google.android.exoplayer2.util;

import android.os.Handler;

public final class HandlerWrapper {
    private final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /** sendEmptyMessage */
    public boolean c(int what) {
        return handler.sendEmptyMessage(what);
    }
}
