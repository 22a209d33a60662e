/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class AdLoadCallback, written from the app's
 * callers. It is a stand-in, not the real SDK: full-screen ad loads report to it.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
