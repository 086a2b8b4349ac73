/*
 * Declares the cast context binder interface, which hands out the context delegate and session
 * manager owner, registers visibility listeners and returns a Bundle.
 */
package app.remote.callback;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICastContext extends IInterface {
    IObjectWrapperProvider getContextDelegate() throws RemoteException;

    ISessionManager getSessionManagerOwner() throws RemoteException;

    void addAppVisibilityListener(IAppVisibilityListener listener) throws RemoteException;

    Bundle getBundle() throws RemoteException;
}
