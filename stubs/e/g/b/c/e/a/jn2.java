// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the ad loader (IAdLoader; name chosen here, the code never names it). Its load does nothing, so no native ad ever calls back.
package e.g.b.c.e.a;

import android.os.RemoteException;

public class jn2 {
    /** loadAd(AdRequestParcel) */
    public void A1(zl2 request) throws RemoteException {
    }
}
