/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class InterstitialAdLoadCallback, written from the
 * app's callers. It is a stand-in, not the real SDK.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
