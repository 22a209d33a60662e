package app.parcel;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder contract through which a ResultReceiver that crossed a parcel sends its result back.
 */
public interface ResultCallback extends IInterface {
    String DESCRIPTOR = "app.parcel.ResultCallback";

    void send(int resultCode, Bundle resultData) throws RemoteException;

    public static abstract class Stub extends Binder implements ResultCallback {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The callback behind a binder of this process, or null. */
        public static ResultCallback asInterface(IBinder binder) {
            return binder == null ? null : (ResultCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
