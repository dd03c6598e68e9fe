// Plain stand-in for the Google Mobile Ads SDK's NativeAdOptions and its Builder (shrunk names).
package e.g.b.c.a.u;

import e.g.b.c.a.s;

public class d_2 {
    public final s videoOptions;
    public final int adChoicesPlacement;

    public d_2(a builder) {
        this.videoOptions = builder.e;
        this.adChoicesPlacement = builder.f;
    }

    public static class a {
        /** videoOptions */
        public s e;
        /** adChoicesPlacement */
        public int f = 1;

        /** build() */
        public d_2 a() {
            return new d_2(this);
        }
    }
}
