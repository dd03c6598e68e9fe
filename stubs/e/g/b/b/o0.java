// Stand-in for ExoPlayer 2.12.1's ExoPlayerLibraryInfo (shrunk e.g.b.b.o0): the registered modules, as logged on release.
package e.g.b.b;

public final class o0 {
    /** registeredModulesString */
    public static String c = "goog.exo.core";

    private o0() {
    }
}
