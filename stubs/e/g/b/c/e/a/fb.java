// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the mediation adapter creator (shrunk name).
package e.g.b.c.e.a;

public class fb {
}
