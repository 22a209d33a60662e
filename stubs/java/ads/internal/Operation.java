/*
 * Stand-in for a type of the Google Mobile Ads SDK (AdMob) internals that the app's own
 * ads.internal files (NativeAdPolicyOverlay, ParcelWriter) name. It is a stand-in, not the real
 * SDK: the least those files compile against.
 */
package ads.internal;

/** An operation run on a holder. */
public interface Operation {

    void apply(Object holder);
}
