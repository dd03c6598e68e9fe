// Stand-in for ExoPlayer 2.12.1's audio AudioAttributes, turned into the platform's attributes for MediaPlayer.
package com.google.android.exoplayer2.audio;

import android.os.Build;

public final class AudioAttributes {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;

    /** (contentType, flags, usage, allowedCapturePolicy, synthetic accessor marker) */
    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, Object unused) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
    }

    /**
     * Built anew on every call here; the library caches the platform attributes after the first
     * call.
     */
    public android.media.AudioAttributes getAudioAttributesV21() {
        android.media.AudioAttributes.Builder builder = new android.media.AudioAttributes.Builder()
                .setContentType(contentType).setFlags(flags).setUsage(usage);
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setAllowedCapturePolicy(allowedCapturePolicy);
        }
        return builder.build();
    }
}
