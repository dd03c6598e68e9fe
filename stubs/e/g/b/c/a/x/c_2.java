// Plain stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (shrunk name); the stand-in SDK never calls it.
package e.g.b.c.a.x;

public interface c_2 {
    /** onInitializationComplete(InitializationStatus) */
    void a(b status);
}
