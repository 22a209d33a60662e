/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class LoadAdError, written from the app's callers.
 * It is a stand-in, not the real SDK: a load of an empty ad unit fails with it.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
