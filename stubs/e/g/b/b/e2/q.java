// Stand-in for ExoPlayer 2.12.1's BandwidthMeter (never named by the app; here e.g.b.b.e2.q): keeps its listeners; local
// files are read, so no transfer is measured.
package e.g.b.b.e2;

import java.util.concurrent.CopyOnWriteArrayList;

public class q {
    private final CopyOnWriteArrayList<e.g.b.b.s1.a> listeners = new CopyOnWriteArrayList<>();

    /** addEventListener */
    public void a(e.g.b.b.s1.a listener) {
        listeners.add(listener);
    }

    /** removeEventListener */
    public void b(e.g.b.b.s1.a listener) {
        listeners.remove(listener);
    }
}
