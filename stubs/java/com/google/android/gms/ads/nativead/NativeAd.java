/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class NativeAd, written from the app's callers.
 * It is a stand-in, not the real SDK: the ads the stand-in loader hands back are ads.internal.k90.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract MediaContent getMediaContent();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
