// Plain stand-in for the Google Mobile Ads SDK's VideoController.VideoLifecycleCallbacks (shrunk name): never called.
package e.g.b.c.a.r;

public abstract class a {
    /** onVideoEnd() */
    public void a() {
    }
}
