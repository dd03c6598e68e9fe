// Stand-in for ExoPlayer 2.12.1's Player.EventListener$-CC (shrunk e.g.b.b.d1): the default bodies of the listener's
// methods, which do nothing.
package e.g.b.b;

import e.g.b.b.c2.k_2;

public final class d1 {
    private d1() {
    }

    public static void a(e1.a listener, boolean shuffleModeEnabled) {
    }

    public static void b(e1.a listener, boolean isPlaying) {
    }

    public static void c(e1.a listener, s0 mediaItem, int reason) {
    }

    public static void d(e1.a listener, b1 playbackParameters) {
    }

    public static void e(e1.a listener, int repeatMode) {
    }

    public static void f(e1.a listener, k0 error) {
    }

    public static void g(e1.a listener, boolean playWhenReady, int playbackState) {
    }

    public static void h(e1.a listener, int reason) {
    }

    public static void i(e1.a listener, int reason) {
    }

    public static void j(e1.a listener) {
    }

    public static void k(e1.a listener, boolean isLoading) {
    }

    public static void l(e1.a listener, p1 timeline, int reason) {
    }

    public static void m(e1.a listener, e.g.b.b.a2.k0 trackGroups, k_2 trackSelections) {
    }
}
