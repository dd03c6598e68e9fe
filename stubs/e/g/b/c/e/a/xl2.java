// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the AdListener wrapper (shrunk name).
package e.g.b.c.e.a;

import e.g.b.c.a.c_2;

public class xl2 {
    public xl2(c_2 listener) {
    }
}
