// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the native ad options parcel (shrunk name).
package e.g.b.c.e.a;

import e.g.b.c.a.u.d_2;

public class y2 {
    public y2(d_2 options) {
    }
}
