// Stand-in for ExoPlayer 2.12.1's release-timeout listener invocation of ExoPlayerImpl.release() (shrunk e.g.b.b.c_2):
// tells a listener that the player could not be released in time.
package e.g.b.b;

public final class c_2 {
    public static final c_2 a = new c_2();

    /** invokeListener */
    public void b(e1.a listener) {
        listener.o(new k0("Player release timed out.", null));
    }
}
