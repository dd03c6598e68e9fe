// Plain stand-in for the Google Mobile Ads SDK's VideoOptions and its Builder.
package com.google.android.gms.ads;

public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
