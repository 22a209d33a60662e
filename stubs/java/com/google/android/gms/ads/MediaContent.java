/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) interface MediaContent, written from the app's
 * callers. It is a stand-in, not the real SDK: the stand-in native ads have no video.
 */
package com.google.android.gms.ads;

public interface MediaContent {

    boolean hasVideoContent();
}
