// Stand-in for ExoPlayer 2.12.1's ExoPlaybackException (shrunk e.g.b.b.k0): the error handed to EventListener.o.
package e.g.b.b;

public class k0 extends Exception {
    public k0(String message, Throwable cause) {
        super(message, cause);
    }
}
