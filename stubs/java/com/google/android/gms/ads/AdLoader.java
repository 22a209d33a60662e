/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class AdLoader, written from the app's callers.
 * It is a stand-in, not the real SDK. The app builds it from the builder state it reaches into
 * (ads.internal.wr.zze(), or the fallback ads.internal.gu) and loads with a(request.a): a
 * configured unit hands a native ad to the loaded-ad listener, an empty one (or no network) reports
 * onAdFailedToLoad, on the main thread after the call returns.
 */
package com.google.android.gms.ads;

import android.content.Context;

import ads.internal.dq;
import ads.internal.gu;

public class AdLoader {

    private final Context context;
    private final gu loader;
    private final dq requests;

    public AdLoader(Context context, gu loader, dq requests) {
        this.context = context;
        this.loader = loader;
        this.requests = requests;
    }

    /** Loads one native ad for the request. */
    public void a(AdRequest request) {
        loader.a(context, request);
    }
}
