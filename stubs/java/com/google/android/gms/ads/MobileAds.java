/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class MobileAds, written from the app's callers.
 * It is a stand-in, not the real SDK: initialize reports completion, with no adapters, on the main
 * thread after the call returns.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

import ads.internal.AdsStandIn;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        InitializationStatus status = Collections::emptyMap;
        AdsStandIn.post(() -> listener.onInitializationComplete(status));
    }
}
