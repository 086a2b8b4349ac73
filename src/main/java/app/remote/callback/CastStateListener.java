package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.WrappedObject;

/**
 * Implemented by CastStateListenerStub, which calls onCastStateChanged for transaction code 2.
 */
public interface CastStateListener extends IInterface {
    void onCastStateChanged(int state) throws RemoteException;

    WrappedObject getWrapper() throws RemoteException;
}
