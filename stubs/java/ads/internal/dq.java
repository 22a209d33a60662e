/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (AdMob) that the app's files reach
 * into, under the name they give it. It is a stand-in, not the real SDK, written from those
 * callers:
 * the request converter (dq.a) an AdLoader is built with. The stand-in hands requests on as they
 * are.
 */
package ads.internal;

public final class dq {

    public static final dq a = new dq();
}
