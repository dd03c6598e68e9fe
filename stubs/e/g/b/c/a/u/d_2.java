// Plain stand-in for the Google Mobile Ads SDK's NativeAdOptions and its Builder (shrunk names).
package e.g.b.c.a.u;

import com.google.android.gms.ads.VideoOptions;

public class d_2 {
    public final VideoOptions videoOptions;
    public final int adChoicesPlacement;

    public d_2(a builder) {
        this.videoOptions = builder.e;
        this.adChoicesPlacement = builder.f;
    }

    public static class a {
        /** videoOptions */
        public VideoOptions e;
        /** adChoicesPlacement */
        public int f = 1;

        /** build() */
        public d_2 a() {
            return new d_2(this);
        }
    }
}
