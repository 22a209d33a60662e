/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the loader client behind an AdLoader. a(context, request) loads a native ad: for a configured unit the
 * loaded-ad listener gets a k90, for an empty unit or with no network the ad listener gets onAdFailedToLoad, on the
 * main thread after the call returns.
 */
package ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class gu {

    public final hu a;

    public gu(hu target) {
        this.a = target;
    }

    public void a(Context context, AdRequest request) {
        AdsStandIn.post(() -> {
            LoadAdError error = AdsStandIn.loadError(context, a.a);
            if (error != null) {
                if (a.c != null && a.c.a != null) a.c.a.onAdFailedToLoad(error);
                return;
            }
            k90 ad = new k90(a.a, a.c);
            if (a.b != null && a.b.a != null) a.b.a.onNativeAdLoaded(ad);
        });
    }
}
