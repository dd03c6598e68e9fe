// Stand-in for ExoPlayer 2.12.1's audio AudioAttributes (shrunk e.g.b.b.t1.m), turned into the platform's attributes
// for MediaPlayer.
package e.g.b.b.t1;

import android.media.AudioAttributes;
import android.os.Build;

public final class m {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    /** (contentType, flags, usage, allowedCapturePolicy, synthetic accessor marker) */
    public m(int contentType, int flags, int usage, int allowedCapturePolicy, Object unused) {
        this.a = contentType;
        this.b = flags;
        this.c = usage;
        this.d = allowedCapturePolicy;
    }

    public AudioAttributes toPlatform() {
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(a).setFlags(b).setUsage(c);
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setAllowedCapturePolicy(d);
        }
        return builder.build();
    }
}
