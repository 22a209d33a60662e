/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the client factory (fr.f.b) a native ad loader is built with. The stand-in needs nothing from it.
 */
package ads.internal;

public final class dr {
}
