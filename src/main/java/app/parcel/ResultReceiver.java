/*
 * Carries a result callback across processes as a binder inside a Parcelable. Writing it creates a
 * CallbackStub once, under a lock, and sends that stub's binder. A call to send on that stub
 * reaches onResult, going through the handler when one is set. A receiver read from a parcel has a
 * null handler and holds the remote callback, so writing it again forwards that same binder.
 */
package app.parcel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {

    public class CallbackStub extends ResultCallback.Stub {
        public CallbackStub() {
        }

        @Override
        public void send(int i, Bundle bundle) {
            // With no handler, onResult runs directly on the binder thread that delivered the
            // call.
            if (ResultReceiver.this.handler != null) {
                ResultReceiver.this.handler.post(new DeliverResult(i, bundle));
            } else {
                ResultReceiver.this.onResult(i, bundle);
            }
        }
    }

    public class DeliverResult implements Runnable {

        public final int resultCode;
        public final Bundle resultData;

        public DeliverResult(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onResult(this.resultCode, this.resultData);
        }
    }

    public final Handler handler;
    public ResultCallback service;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does nothing here. Results only take effect in a subclass that overrides this method.
     */
    public void onResult(int i, Bundle bundle) {
    }

    public ResultReceiver(Parcel parcel) {
        this.handler = null;
        this.service = ResultCallback.Stub.asInterface(parcel.readStrongBinder());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The lock makes concurrent writes share one stub instead of each creating its own.
        synchronized (this) {
            if (this.service == null) {
                this.service = new CallbackStub();
            }
            parcel.writeStrongBinder(this.service.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override
        public ResultReceiver[] newArray(int i) {
            return new ResultReceiver[i];
        }
    };
}
