// Plain stand-in for the Google Mobile Ads SDK's AdSize (shrunk name): keeps the asked width, nothing more.
package e.g.b.c.a;

import android.content.Context;

public class f_2 {
    public final int width;

    public f_2(int width) {
        this.width = width;
    }

    /** getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context, int) */
    public static f_2 a(Context context, int width) {
        return new f_2(width);
    }
}
