// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the ad request parcel (name chosen here, the code never names it).
package e.g.b.c.e.a;

public class zl2 {
}
