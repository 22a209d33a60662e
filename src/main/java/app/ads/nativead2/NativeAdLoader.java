/*
 * Loads one native ad at a time into static state and puts it on screen when it arrives.
 * loadNativeAd records the given NativeAdView, passes a loaded-ad listener and an AdListener into
 * the builder, creates an AdLoader and sends the request from AdUtils.getAdRequest. On load the ad
 * is stored. A view is inflated into the static container if none was passed, then filled and
 * swapped in. On failure a small more-apps view fills the container.
 */
package app.ads.nativead2;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import ads.internal.c9;
import ads.internal.dq;
import ads.internal.dr;
import ads.internal.fr;
import ads.internal.g60;
import ads.internal.gu;
import ads.internal.hu;
import ads.internal.l90;
import ads.internal.up;
import ads.internal.wr;
import ads.internal.xq;

import ads.config.AdUtils;

public class NativeAdLoader {
    public static NativeAdView nativeAdView;
    public static boolean adLoaded;
    public static AdLoader adLoader;
    public static boolean loading;
    public static NativeAd nativeAd;

    public static String adUnitId;
    public static Context context;
    /**
     * The caller sets this separately before the ad arrives. It is read only inside the callbacks,
     * not taken from loadNativeAd's arguments.
     */
    public static FrameLayout container;

    public static void loadNativeAd(final Context context, NativeAdView tempNativeAdView, String adUnit) {
        // While a request is in flight, later calls return here at once. The load, failure and
        // click callbacks clear the flag.
        if (loading)
            return;
        adLoaded = false;
        NativeAdLoader.nativeAdView = tempNativeAdView;

        // A null context fails here with NullPointerException before any loader is built.
        Objects.requireNonNull(context, "context cannot be null");
        dr clientFactory = fr.f.b;
        g60 adapterCreator = new g60();
        wr adLoaderBuilder = (wr) new xq(clientFactory, context, adUnit, adapterCreator).d(context, false);
        try {
            adLoaderBuilder.T4(new l90(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public final void onNativeAdLoaded(NativeAd nativeAd) {

                    String tempAdView = "tempNativeAdView " + nativeAdView;
                    String mFrameLayout = "frameLayout " + container;
                    NativeAdLoader.nativeAd = nativeAd;
                    loading = false;

                    // inflate a view into the container when none was passed in
                    if (nativeAdView == null && container != null) {
                        nativeAdView = NativeAdHelper.inflateNativeAd(context, container);
                    }

                    // With neither a passed view nor a container, the ad is kept in nativeAd but
                    // not displayed.
                    if (nativeAdView != null) {
                        NativeAdHelper.populateAdView(nativeAd, nativeAdView);
                        if (container != null) {
                            // Clearing first leaves only the ad view in the container, replacing
                            // any earlier ad or placeholder.
                            container.removeAllViews();
                            container.addView(nativeAdView);
                        }
                    }
                }
            }));
        } catch (RemoteException e) {
            c9.p5("Failed to add google native ad listener", e);
        }


        try {
            adLoaderBuilder.A1(new up(new AdListener() {
                @Override
                public void onAdClicked() {
                    adLoaded = true;
                    loading = false;
                    // A click sets skipNextAd, which AppOpenListener resets after an app-open ad
                    // closes.
                    AppOpenManager.skipNextAd = true;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loading = false;
                    // Uses the static container as it stands when the failure arrives.
                    NativeAdHelper.showMoreAppsSmall(context, container);
                }
            }));
        } catch (RemoteException e) {
            c9.p5("Failed to set AdListener.", e);
        }


        try {
            adLoader = new AdLoader(context, adLoaderBuilder.zze(), dq.a);
        } catch (RemoteException e) {
            c9.V4("Failed to build AdLoader.", e);
            // A fallback AdLoader is created when building fails, so the request call below still
            // has an object.
            adLoader = new AdLoader(context, new gu(new hu()), dq.a);
        }

        adLoader.a(AdUtils.getAdRequest().a);

        // Set only after the request is sent, and cleared by the callbacks so the next call can go
        // through.
        loading = true;
    }

}
