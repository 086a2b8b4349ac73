package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;
import wrapper.WrappedObject;

/**
 * AppVisibilityListenerStub calls these methods for codes 3 and 2.
 */
public interface IAppVisibilityListener extends IInterface {
    void onAppBecameVisible() throws RemoteException;

    void onAppBecameHidden() throws RemoteException;

    WrappedObject getWrappedApp() throws RemoteException;
}
