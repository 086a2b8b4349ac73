package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface that hands a context across as an IObjectWrapper; the call can throw
 * RemoteException.
 */
public interface IObjectWrapperProvider extends IInterface {
    IObjectWrapper getWrappedContext() throws RemoteException;
}
