/*
 * Stand-in for the vision text recognizer's remote interface (internal name e.d.b.b.h.k.p, which
 * EditActivity calls). The recognizer is not served here.
 */
package e.d.b.b.h.k;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface p {

    /** Reads the text in the wrapped bitmap, within the region when it is not empty. */
    t[] c4(IObjectWrapper bitmap, l metadata, v region) throws RemoteException;
}
