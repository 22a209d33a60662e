/*
 * Stand-in for a type of the Google Mobile Ads SDK (AdMob) internals that the app's own
 * ads.internal files (NativeAdPolicyOverlay, ParcelWriter) name. It is a stand-in, not the real
 * SDK: the least those files compile against.
 */
package ads.internal;

import android.os.Parcel;

/** A remote service: a parcel to write a call into, and the call. */
public interface RemoteInterface {

    Parcel obtainParcel();

    void transact(int code, Parcel data);
}
