// Stand-in for ExoPlayer 2.12.1's MediaItem (shrunk e.g.b.b.s0): the Uri to play.
package e.g.b.b;

import android.net.Uri;

public class s0 {
    public final Uri uri;

    private s0(Uri uri) {
        this.uri = uri;
    }

    /** fromUri */
    public static s0 a(Uri uri) {
        return new s0(uri);
    }
}
