// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the wrapper of the native-ad-loaded listener (shrunk name).
package e.g.b.c.e.a;

import e.g.b.c.a.u.j;

public class s5 {
    public s5(j.a listener) {
    }
}
