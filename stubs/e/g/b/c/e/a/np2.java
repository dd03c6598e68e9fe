// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the ad request data builder (shrunk name); d is its set of test-device ids.
package e.g.b.c.e.a;

import java.util.HashSet;

public class np2 {
    public final HashSet<String> d = new HashSet<String>();
}
