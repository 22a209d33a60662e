/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the native ad loader builder's state (AdLoader.Builder inlined): the ad unit, the loaded-ad
 * listener set by T4, the ad listener set by A1; zze() builds the loader client (gu) from them.
 */
package ads.internal;

import android.content.Context;
import android.os.RemoteException;

public final class wr {

    public final Context a;
    public final String b;
    public l90 c;
    public up d;

    public wr(Context context, String adUnitId) {
        this.a = context;
        this.b = adUnitId;
    }

    public void T4(l90 loadedListener) throws RemoteException {
        c = loadedListener;
    }

    public void A1(up adListener) throws RemoteException {
        d = adListener;
    }

    public gu zze() throws RemoteException {
        return new gu(new hu(b, c, d));
    }
}
