/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the SDK's single registry (fr.f) that holds the client factory b.
 */
package ads.internal;

public final class fr {

    public static final fr f = new fr();

    public final dr b = new dr();
}
