// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the client API factory (shrunk name).
package e.g.b.c.e.a;

public class qm2 {
}
