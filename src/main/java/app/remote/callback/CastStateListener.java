/*
 * Binder interface for receiving cast state changes as integers and handing back a wrapped object.
 */
package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CastStateListener extends IInterface {
    void onCastStateChanged(int state) throws RemoteException;

    IObjectWrapper getWrapper() throws RemoteException;
}
