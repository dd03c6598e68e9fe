// Stand-in for mobile-ffmpeg 4.4's StatisticsCallback (shrunk e.b.a.h_2), set into Config.b.
package e.b.a;

public interface h_2 {
    /** apply: one progress report of the running ffmpeg. */
    void a(g_2 statistics);
}
