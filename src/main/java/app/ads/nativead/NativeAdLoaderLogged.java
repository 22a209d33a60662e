/*
 * Loads one native ad at a time and shows it in a FrameLayout. The cached ad, container, view,
 * unit id and flags are static fields shared by every caller. showAd looks up the ad unit for a
 * config key, then reuses a cached ad, calls loadAd, or falls back to
 * NativeAdViews.showMoreAppsOrHide. loadAd attaches a loaded-ad listener and an AdListener to a
 * builder and sends the request. The callbacks later read adContainer and nativeAdView, so the
 * most recent showAd call decides where a finished ad is placed.
 */
package app.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import ads.config.AdConfigStore;
import ads.config.AdUtils;
import com.example.language.voicetranslator.adshelper.ad.open.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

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

public class NativeAdLoaderLogged {
  public static NativeAd nativeAd;
  public static FrameLayout adContainer;
  public static Context context;

  public static NativeAdView nativeAdView;
  /**
   * True from sending a request until the loaded or failed callback runs; while it is set, loadAd
   * returns at once and changes no state.
   */
  public static boolean loading;
  public static AdLoader adLoader;
  public static String adUnitId;
  /**
   * Set by a click so that the next showAd requests a new ad instead of reusing nativeAd.
   */
  public static boolean reloadPending;

  /**
   * key is an ad unit id; a null adView leaves the view choice to the loaded listener.
   */
  public static void loadAd(Context ctx, NativeAdView adView, final String key) {
    if (loading) return;

    if ( AdUtils.isEmpty(key) ) {
      return;
    }

    // Cleared only once both guards pass, so the reload that a click starts resets the flag that
    // the click set.
    reloadPending = false;
    nativeAdView = adView;

    // Builds the ad loader for the given ad unit
    Objects.requireNonNull(ctx, "context cannot be null");
    dr clientFactory = fr.f.b;
    g60 adapterFactory = new g60();
    wr loaderBuilder = (wr) new xq(clientFactory, ctx, key, adapterFactory).d(ctx, false);

    // Caches the ad and clears loading. If no view was passed in but a container is known, it
    // inflates and stores a view, then fills it and swaps it into the container. With neither a
    // view nor a container, the ad only stays cached for a later showAd.
    NativeAd.OnNativeAdLoadedListener loadedListener = nativeAd -> {
      // Debug messages, built but not used
      String adViewMessage = "tempNativeAdView " + nativeAdView;
      String containerMessage = "frameLayout " + adContainer;
      NativeAdLoaderLogged.nativeAd = nativeAd;
      NativeAdLoaderLogged.loading = false;

      if(nativeAdView == null) {
        if (adContainer != null) {
          NativeAdLoaderLogged.nativeAdView = NativeAdViews.inflateAdView(ctx, adContainer);
        }
      }

      if(nativeAdView != null) {
        NativeAdViews.populateAdView(nativeAd,NativeAdLoaderLogged.nativeAdView);
        if(adContainer != null) {
          adContainer.removeAllViews();
          adContainer.addView(NativeAdLoaderLogged.nativeAdView);
        }
      }

    };
    try {
      loaderBuilder.T4(new l90(loadedListener));
    } catch (RemoteException e) {
      c9.p5("Failed to add google native ad listener", e);
    }

    // On failure, clearing loading lets a later call retry, and the container gets the more-apps
    // fallback or is hidden.
    AdListener adListener = new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        NativeAdLoaderLogged.loading = false;
        NativeAdViews.showMoreAppsOrHide(ctx, adContainer);
      }

      // A click clears loading and the cached ad, sets AppOpenManager.skipNextAd and starts a new
      // load with no view. When the new ad arrives, the listener inflates a fresh view and
      // replaces the clicked ad in the current container.
      @Override
      public void onAdClicked() {
        reloadPending = true;
        loading=false;
        AppOpenManager.skipNextAd = true;
        nativeAd = null;
        loadAd(ctx, null, key);
      }

    };
    try {
      loaderBuilder.A1(new up(adListener));
    } catch (RemoteException e) {
      c9.p5("Failed to set AdListener.", e);
    }

    AdLoader loader;
    try {
      // If building throws, a loader from gu and hu is used instead, so adLoader is never left
      // null and the request below still runs.
      loader = new AdLoader(ctx, loaderBuilder.zze(), dq.a);
    } catch (RemoteException e) {
      c9.V4("Failed to build AdLoader.", e);
      loader = new AdLoader(ctx, new gu(new hu()), dq.a);
    }
    adLoader = loader;
    loader.a(AdUtils.getAdRequest().a);

    loading = true;
  }

  /**
   * key is a config key that AdConfigStore maps to an ad unit id; an empty mapping leads to the
   * fallback.
   */
  public static void showAd(Context ctx, FrameLayout frameLayout, String key) {
    context = ctx;
    adContainer = frameLayout;

    // Debug messages, built but not used
    String contextMessage = "context " + context;
    String containerMessage = "frameLayout " + adContainer;

    if (AdUtils.canShowAds(context)) {
      // Without a container, this branch only preloads, so the ad stays cached in nativeAd for a
      // later call that has a container.
      if (adContainer == null) {       // no container: only load the ad
        final String adUnit = (new AdConfigStore(context)).getAdUnit(key);

        if ( !AdUtils.isEmpty(adUnit) ) {
          adUnitId = adUnit;
          loadAd(context, null, adUnit);
        } else {
          NativeAdViews.showMoreAppsOrHide(context, adContainer);
        }
        return;
      }
      NativeAdView adView = NativeAdViews.inflateAdView(context, adContainer);
      String adViewMessage = "adView " + adView;

      // If inflation gives no view, the method returns and leaves the container untouched.
      if(adView == null) return;
      String nativeAdMessage = "mNative_Ad " + nativeAd;

      // A cached ad is shown right away with no request unless a click asked for a reload. If no
      // ad unit is configured, control drops to the fallback at the end.
      if (nativeAd == null || reloadPending) {
        final String adUnit = (new AdConfigStore(context)).getAdUnit(key);

        if ( !AdUtils.isEmpty(adUnit) ) {
          adUnitId = adUnit;
          loadAd(context, adView, adUnit);
          return;
        }
      }
      else {
        NativeAdViews.populateAdView(nativeAd, adView);
        if(adContainer != null) {
          adContainer.removeAllViews();
          adContainer.addView(adView);
        }
        return;
      }
    }

    NativeAdViews.showMoreAppsOrHide(context, adContainer);
  }
}
