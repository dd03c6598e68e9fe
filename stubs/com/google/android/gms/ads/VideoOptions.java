// Plain stand-in for the Google Mobile Ads SDK's VideoOptions and its Builder (shrunk names).
package com.google.android.gms.ads;

public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(a builder) {
        this.startMuted = builder.a;
    }

    public static class a {
        /** startMuted */
        public boolean a = true;

        /** build() */
        public VideoOptions a() {
            return new VideoOptions(this);
        }
    }
}
