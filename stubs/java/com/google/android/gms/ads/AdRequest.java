/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class AdRequest, written from the app's callers.
 * It is a stand-in, not the real SDK: a request carries nothing, since the stand-in ads need no
 * targeting.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** The request as the native ad loaders hand it on (AdLoader.a). */
    public final AdRequest a;

    protected AdRequest(Builder builder) {
        this.a = this;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
