/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class AppOpenAd, written from the app's callers.
 * It is a stand-in, not the real SDK: load hands back an ad (ads.internal.ok) for a configured unit
 * and fails for an empty one or with no network, on the main thread after the call returns; show() reports shown,
 * then dismissed. No network, no real ads.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import ads.internal.AdsStandIn;
import ads.internal.ok;

public abstract class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        AdsStandIn.post(() -> {
            LoadAdError error = AdsStandIn.loadError(context, adUnitId);
            if (error == null) {
                loadCallback.onAdLoaded(new ok(adUnitId));
            } else {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
