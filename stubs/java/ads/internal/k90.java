/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the native ad the loader hands back: a holds its texts (a.b() body, a.g() call to action), b its
 * media content, c its icon. A tap on its call-to-action view reports onAdClicked to the ad
 * listener it was loaded with.
 */
package ads.internal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public final class k90 extends NativeAd {

    public final Assets a;
    public final du b = new du();
    public final j90 c = new j90(new ColorDrawable(Color.GRAY));
    public final String adUnitId;
    private final up adListener;

    public k90(String adUnitId, up adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.a = new Assets("Test Ad", "A stand-in native ad.", "Install");
    }

    @Override
    public String getHeadline() {
        return a.headline;
    }

    @Override
    public MediaContent getMediaContent() {
        return b;
    }

    public void reportClick() {
        if (adListener != null && adListener.a != null) adListener.a.onAdClicked();
    }

    public static final class Assets {
        public final String headline;
        public final String body;
        public final String callToAction;

        public Assets(String headline, String body, String callToAction) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
        }

        public String b() throws RemoteException {
            return body;
        }

        public String g() throws RemoteException {
            return callToAction;
        }
    }
}
