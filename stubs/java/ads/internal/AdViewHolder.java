/*
 * Stand-in for a type of the Google Mobile Ads SDK (AdMob) internals that the app's own
 * ads.internal files (NativeAdPolicyOverlay, ParcelWriter) name. It is a stand-in, not the real
 * SDK: the least those files compile against.
 */
package ads.internal;

import android.view.View;

/** Holds the view of a shown ad. */
public interface AdViewHolder {

    View getView();
}
