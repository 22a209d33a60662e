/*
 * Stand-in for a type of the Google Mobile Ads SDK (AdMob) internals that the app's own
 * ads.internal files (NativeAdPolicyOverlay, ParcelWriter) name. It is a stand-in, not the real
 * SDK: the least those files compile against.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls a remote service through its binder, each parcel starting with the interface token. */
public class RemoteServiceProxy implements RemoteInterface {

    private final IBinder remote;
    private final String descriptor;

    public RemoteServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    @Override
    public void transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
