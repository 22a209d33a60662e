/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class InterstitialAd, written from the app's
 * callers. It is a stand-in, not the real SDK: load hands back an ad for a configured unit and
 * fails for an empty one or with no network, on the main thread after the call returns; show() reports shown, then
 * dismissed, to the callback set at that time. No network, no real ads.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import ads.internal.AdsStandIn;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        AdsStandIn.post(() -> {
            LoadAdError error = AdsStandIn.loadError(context, adUnitId);
            if (error == null) {
                loadCallback.onAdLoaded(new Loaded(adUnitId));
            } else {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** The ad a load hands back. */
    private static final class Loaded extends InterstitialAd {
        private final String adUnitId;
        private FullScreenContentCallback callback;

        Loaded(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            AdsStandIn.showFullScreen(this::getFullScreenContentCallback);
        }
    }
}
