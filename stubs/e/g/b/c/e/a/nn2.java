// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the ad-loader builder (IAdLoaderBuilder, shrunk name). It keeps nothing and its loader loads nothing.
package e.g.b.c.e.a;

import android.os.RemoteException;

public class nn2 {
    /** build() */
    public jn2 L1() throws RemoteException {
        return new jn2();
    }

    /** withNativeAdOptions */
    public void Y1(y2 options) throws RemoteException {
    }

    /** withAdListener */
    public void Y5(xl2 listener) throws RemoteException {
    }

    /** forUnifiedNativeAd */
    public void t6(s5 listener) throws RemoteException {
    }
}
