/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) class AdError, written from the app's callers.
 * It is a stand-in, not the real SDK: the stand-in ads report their errors through it.
 */
package com.google.android.gms.ads;

public class AdError {

    /** The error code, its message and its domain (the names the app's files read them by). */
    public final int a;
    public final String b;
    public final String c;

    public AdError(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }

    public int getCode() {
        return a;
    }

    public String getMessage() {
        return b;
    }

    public String getDomain() {
        return c;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + a + ", \"Message\": \"" + b + "\", \"Domain\": \"" + c + "\" }";
    }
}
