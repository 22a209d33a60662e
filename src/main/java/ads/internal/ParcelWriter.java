/*
 * Sends a payload, key and value to a remote service by writing them into one parcel and issuing
 * transaction code 2.
 */
package ads.internal;

import android.os.Parcel;

public final class ParcelWriter implements Operation {
  public final ParcelableInfo payload;
  public final String key;
  public final String value;

  public ParcelWriter(ParcelableInfo payload, String key, String value) {
    this.payload = payload;
    this.key = key;
    this.value = value;
  }

  @Override
  public void apply(Object holder) {
    RemoteInterface remote = (RemoteServiceProxy) holder;
    Parcel buffer = remote.obtainParcel();

    // Parcels are read back sequentially, so this write order is part of the call's contract.
    ParcelUtil.writeParcelable(buffer, payload);
    buffer.writeString(key);
    buffer.writeString(value);
    remote.transact(2, buffer);
  }
}
