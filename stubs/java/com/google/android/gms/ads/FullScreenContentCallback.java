/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class FullScreenContentCallback, written from the
 * app's callers. It is a stand-in, not the real SDK: a stand-in full-screen ad's show() reports
 * onAdShowedFullScreenContent, then onAdDismissedFullScreenContent.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
