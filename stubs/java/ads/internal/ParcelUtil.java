/*
 * Stand-in for a type of the Google Mobile Ads SDK (AdMob) internals that the app's own
 * ads.internal files (NativeAdPolicyOverlay, ParcelWriter) name. It is a stand-in, not the real
 * SDK: the least those files compile against.
 */
package ads.internal;

import android.os.Parcel;

/** Writes a payload as a presence flag followed by its contents. */
public final class ParcelUtil {

    public static void writeParcelable(Parcel parcel, ParcelableInfo payload) {
        if (payload == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            payload.writeToParcel(parcel, 0);
        }
    }
}
