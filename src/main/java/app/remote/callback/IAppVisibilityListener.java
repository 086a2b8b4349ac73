/*
 * Declares the visible and hidden callbacks of an app visibility listener binder, plus a getter
 * for the wrapped app.
 */
package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface IAppVisibilityListener extends IInterface {
    void onAppBecameVisible() throws RemoteException;

    void onAppBecameHidden() throws RemoteException;

    IObjectWrapper getWrappedApp() throws RemoteException;
}
