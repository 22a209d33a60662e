/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * what a loader client (gu) loads for: the ad unit and the two listeners. new hu() is the empty
 * target of the fallback loader, which reports to nobody.
 */
package ads.internal;

public final class hu {

    public final String a;
    public final l90 b;
    public final up c;

    public hu() {
        this("", null, null);
    }

    public hu(String adUnitId, l90 loadedListener, up adListener) {
        this.a = adUnitId;
        this.b = loadedListener;
        this.c = adListener;
    }
}
