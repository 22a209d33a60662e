/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) interface OnInitializationCompleteListener,
 * written from the app's callers. It is a stand-in, not the real SDK.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
