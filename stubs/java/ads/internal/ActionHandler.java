/*
 * Stand-in for a type of the Google Mobile Ads SDK (AdMob) internals that the app's own
 * ads.internal files (NativeAdPolicyOverlay, ParcelWriter) name. It is a stand-in, not the real
 * SDK: the least those files compile against.
 */
package ads.internal;

import java.util.Map;

/** An action run with its target and its string parameters. */
public interface ActionHandler {

    void apply(Object args, Map<String, String> map);
}
