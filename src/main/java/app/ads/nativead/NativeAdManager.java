/*
 * Loads and shows one native ad at a time through static state shared by every caller.
 * showNativeAd records the context and container and inflates a fresh NativeAdView. It then fills
 * that view with the cached nativeAd, or, when no ad is cached or the cached one was clicked,
 * resolves the unit id for the key and calls loadNativeAd. loadNativeAd builds an AdLoader with
 * two listeners. One caches a loaded ad and puts it into container; the other reloads after a
 * click or falls back to more-apps content after a failure. isLoading blocks overlapping requests
 * until one of those callbacks clears it.
 */
package app.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.config.AdConfigStore;
import ads.config.AdUtils;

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

public class NativeAdManager {

    public static Context context;
    public static boolean isLoading;
    public static AdLoader adLoader;
    public static NativeAd nativeAd;
    public static NativeAdView adView;
    public static FrameLayout container;
    /**
     * Holds the last resolved unit id rather than the key name, and is reused when showNativeAd
     * gets a null container.
     */
    public static String adKey;
    /**
     * Set by a click so that showNativeAd requests a new ad instead of reusing the cached one, and
     * cleared at the start of each load.
     */
    public static boolean adDismissed;

    public static void loadNativeAd(Context mContext, NativeAdView tempNativeAdView, String rewardAdId) {

        // A call made while a request is in flight is dropped without notice, even with a
        // different unit id or view.
        if (isLoading) return;

        if (AdUtils.isEmpty(rewardAdId)) return;

        adDismissed = false;
        // A null view here makes the loaded callback inflate one into container, provided
        // container is set.
        adView = tempNativeAdView;

        Objects.requireNonNull(mContext, "context cannot be null");
        dr clientFactory = fr.f.b;
        g60 adapterCreator = new g60();
        wr adLoaderBuilder = (wr) new xq(clientFactory, mContext, rewardAdId, adapterCreator).d(mContext, false);

        NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                String adViewText = "tempNativeAdView " + adView;
                String layoutText = "frameLayout " + container;

                // Cached before the view checks, so a later showNativeAd can display it even when
                // no view or container is available now.
                NativeAdManager.nativeAd = nativeAd;
                isLoading = false;

                // Example: after a reload triggered by a click the view is null, so with container
                // set a new view is inflated and swapped in.
                if (adView == null) {
                    if (container != null) adView = NativeAdViews.inflateAdView(mContext, container);
                }
                if (adView == null) {
                    return;
                }

                NativeAdViews.populateAdView(NativeAdManager.nativeAd, adView);

                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
            }
        };
        try {
            adLoaderBuilder.T4(new l90(onNativeAdLoadedListener));
        } catch (RemoteException e) {
            c9.p5("Failed to add google native ad listener", e);
        }
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                // Drops the cached ad and marks it dismissed, and loads a replacement for the same
                // unit into the same container.
                adDismissed = true;
                // isLoading is cleared first so the recursive loadNativeAd below passes its
                // in-flight guard.
                isLoading = false;
                AppOpenManager.skipNextAd = true;
                NativeAdManager.nativeAd = null;

                // A null view means the loaded callback inflates a new one into whatever container
                // is current at that time.
                loadNativeAd(mContext, null, rewardAdId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                isLoading = false;
                // container is the one from the latest showNativeAd, which may differ from the one
                // in use when this load started.
                NativeAdViews.showMoreAppsOrHide(mContext, container);
            }
        };
        try {
            adLoaderBuilder.A1(new up(adListener));
        } catch (RemoteException e) {
            c9.p5("Failed to set AdListener.", e);
        }
        try {
            // Both branches assign adLoader, so the request below always has a loader to call.
            adLoader = new AdLoader(mContext, adLoaderBuilder.zze(), dq.a);
        } catch (RemoteException e) {
            c9.V4("Failed to build AdLoader.", e);
            adLoader = new AdLoader(mContext, new gu(new hu()), dq.a);
        }

        adLoader.a(AdUtils.getAdRequest().a);
        // Set only after the request is issued; the loaded, clicked and failed callbacks clear it.
        isLoading = true;
    }

    public static void showNativeAd(Context mContext, FrameLayout frameLayout, String rewardedAdKey) {

        context = mContext;
        container = frameLayout;

        String contextText = "context " + context;
        String layoutText = "frameLayout " + container;

        // When offline no request is made, and the container shows more-apps content or is hidden.
        if (!AdUtils.isNetworkAvailable(context)) {
            NativeAdViews.showMoreAppsOrHide(context, container);
            return;
        }

        // With no container the call only starts a load using adKey from an earlier call, not
        // rewardedAdKey; if adKey is still empty, nothing happens.
        if (container == null) {
            loadNativeAd(context, null, adKey);
            return;
        }

        // A new view is inflated on every call, even when the cached ad is reused.
        NativeAdView tempAdView = NativeAdViews.inflateAdView(context, container);

        String adViewText = "adView " + tempAdView;

        if (tempAdView == null) {
            return;
        }

        String nativeAdText = "mNative_Ad " + nativeAd;

        // A dismissed ad is not shown again; a new one is requested
        if (nativeAd == null || adDismissed) {

            AdConfigStore store = new AdConfigStore(context);
            String adUnitId = store.getAdUnit(rewardedAdKey);

            if (AdUtils.isEmpty(adUnitId)) {
                NativeAdViews.showMoreAppsOrHide(context, container);
                return;
            }

            adKey = adUnitId;
            // The freshly inflated view is passed on so that the loaded callback fills it and adds
            // it to container.
            loadNativeAd(context, tempAdView, adUnitId);
            return;
        }

        // On the reuse path the cached ad is shown without a new request.
        NativeAdViews.populateAdView(nativeAd, tempAdView);

        if (container != null) {
            container.removeAllViews();
            container.addView(tempAdView);
        }
    }
}
