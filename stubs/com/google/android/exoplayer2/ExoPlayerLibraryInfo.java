// Stand-in for ExoPlayer 2.12.1's ExoPlayerLibraryInfo: the registered modules, as logged on release.
package com.google.android.exoplayer2;

public final class ExoPlayerLibraryInfo {
    /**
     * Public here; the library keeps it private and reads it through registeredModules().
     */
    public static String registeredModulesString = "goog.exo.core";

    private ExoPlayerLibraryInfo() {
    }
}
