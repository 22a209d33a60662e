/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the app-open ad a load hands back: a shows it (a.h1(activity, b)), b holds its full-screen
 * callback (b.b). Showing reports shown, then dismissed, to the callback b holds at that time.
 */
package ads.internal;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ok extends AppOpenAd {

    public final Presenter a = new Presenter();
    public final Callbacks b = new Callbacks();
    public final String adUnitId;

    public ok(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public FullScreenContentCallback getFullScreenContentCallback() {
        return b.b;
    }

    @Override
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        b.b = callback;
    }

    @Override
    public void show(Activity activity) {
        try {
            a.h1(ObjectWrapper.wrap(activity), b);
        } catch (RemoteException e) {
            c9.y5("#007 Could not call remote method.", e);
        }
    }

    public static final class Callbacks {
        public FullScreenContentCallback b;
    }

    public static final class Presenter {

        /** Shows the ad over the wrapped activity. */
        public void h1(IObjectWrapper activity, Callbacks callbacks) throws RemoteException {
            AdsStandIn.showFullScreen(() -> callbacks.b);
        }
    }
}
