// Stand-in for ExoPlayer 2.12.1's DefaultDataSourceFactory (shrunk e.g.b.b.e2.s): the Context the media is opened with.
package e.g.b.b.e2;

import android.content.Context;

public class s {
    public final Context context;
    public final String userAgent;

    public s(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }
}
