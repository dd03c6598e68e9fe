// Plain stand-in for the Google Mobile Ads SDK's AdView (shrunk name): an empty FrameLayout; no ad ever loads, nothing is sent or shown.
package e.g.b.c.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public h_2(Context context) {
        super(context);
    }

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 adSize) {
    }

    /** loadAd(AdRequest) */
    public void a(e_2 request) {
    }
}
