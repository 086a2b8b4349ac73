package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.WrappedObject;

/**
 * Binder interface that hands a context across as a WrappedObject; the call can throw
 * RemoteException.
 */
public interface IObjectWrapperProvider extends IInterface {
    WrappedObject getWrappedContext() throws RemoteException;
}
