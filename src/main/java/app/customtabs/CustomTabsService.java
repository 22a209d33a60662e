/*
 * Defines a binder interface with two calls, warmup and newSession, and each returns a boolean.
 * Stub.asInterface turns an IBinder into an implementation: the binder's own local object when it
 * has one with the matching descriptor, otherwise a Proxy around it. For each call, Proxy writes
 * the interface token and the argument into a Parcel and sends it with a fixed transaction code.
 * It then reads back an exception marker and an int result.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    boolean warmup(long j) throws RemoteException;

    public static abstract class Stub extends Binder implements CustomTabsService {

        public static class Proxy implements CustomTabsService {

            /**
             * All calls are sent through this binder, and asBinder hands it back unchanged.
             */
            public IBinder remote;

            @Override
            public boolean warmup(long arg0) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // This token must be the same descriptor string that asInterface looks up.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(arg0);
                    // Transaction code 2 marks warmup and 3 marks newSession. Flags 0 makes the
                    // call synchronous, so it waits for the reply.
                    this.remote.transact(2, _data, _reply, 0);
                    // If the remote side wrote an exception, it is rethrown here before the result
                    // int is read.
                    _reply.readException();
                    // Any nonzero int counts as true, so 1 and 5 both give true and only 0 gives
                    // false.
                    if (0 != _reply.readInt()) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Sends the callback's binder rather than the object, so the service can call
                    // back across processes.
                    _data.writeStrongBinder(callback.asBinder());
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * A null binder gives null.
         */
        public static CustomTabsService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // The instanceof test keeps the cast below from failing when the local object
            // implements some other interface.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof CustomTabsService)) {
                return new Proxy(iBinder);
            }
            return (CustomTabsService) queryLocalInterface;
        }
    }

    boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException;
}
