// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the client-side registry singleton (shrunk name).
package e.g.b.c.e.a;

public class cn2 {
    public static final cn2 j = new cn2();

    /** the client API factory */
    public final qm2 b = new qm2();
}
