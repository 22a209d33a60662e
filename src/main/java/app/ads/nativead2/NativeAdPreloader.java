/*
 * Runs the same load-and-display flow as NativeAdLoader with its own independent static fields, so
 * a request here neither blocks nor overwrites one made there. loadNativeAd records the passed
 * view, passes two listeners into the builder, creates an AdLoader and sends the request. The
 * arriving ad is placed in the container, or a small more-apps view is placed there on failure.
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

public class NativeAdPreloader {
    public static NativeAdView nativeAdView;
    public static boolean adLoaded;
    public static AdLoader adLoader;
    public static boolean loading;
    public static NativeAd nativeAd;

    public static String adUnitId;
    public static Context context;
    /**
     * Must be set by the caller before the ad arrives. Both callbacks read it at that moment.
     */
    public static FrameLayout container;

    public static void loadNativeAd(final Context context, NativeAdView tempNativeAdView, String adUnit) {
        // A second call while a request is pending returns immediately. Only a callback clears
        // loading.
        if (loading)
            return;
        adLoaded = false;
        NativeAdPreloader.nativeAdView = tempNativeAdView;

        // A null context throws NullPointerException here, before any loader exists.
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
                    NativeAdPreloader.nativeAd = nativeAd;
                    loading = false;

                    // inflate a view into the container when none was passed in
                    if (nativeAdView == null && container != null) {
                        nativeAdView = NativeAdHelper.inflateNativeAd(context, container);
                    }

                    // With no view passed and no container, the ad is stored in nativeAd only.
                    if (nativeAdView != null) {
                        NativeAdHelper.populateAdView(nativeAd, nativeAdView);
                        if (container != null) {
                            // Removing earlier children leaves just this ad view, replacing an
                            // older ad or placeholder.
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
                    // A click raises skipNextAd, which AppOpenListener lowers after an app-open ad
                    // closes.
                    AppOpenManager.skipNextAd = true;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loading = false;
                    // A load failure fills whatever container is set at that time with the small
                    // more-apps view.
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
            // If building the loader throws, this fallback keeps adLoader non-null for the request
            // below.
            adLoader = new AdLoader(context, new gu(new hu()), dq.a);
        }

        adLoader.a(AdUtils.getAdRequest().a);

        // Raised after sending; the load, failure and click callbacks lower it again.
        loading = true;
    }

}
