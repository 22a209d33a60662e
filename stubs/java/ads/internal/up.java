/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the wrapper that carries the app's AdListener into the loader builder.
 */
package ads.internal;

import com.google.android.gms.ads.AdListener;

public final class up {

    public final AdListener a;

    public up(AdListener listener) {
        this.a = listener;
    }
}
