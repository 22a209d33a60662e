/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class AdListener, written from the app's callers.
 * It is a stand-in, not the real SDK. Banners and native loaders report to it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
