// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the ad request data (shrunk name).
package e.g.b.c.e.a;

public class kp2 {
    public kp2(np2 builder) {
    }
}
