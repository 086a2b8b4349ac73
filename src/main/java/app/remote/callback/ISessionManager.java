/*
 * Declares the session manager binder interface. It offers getters for the wrapped session manager
 * and cast context, paired add and remove calls for session manager listeners and cast state
 * listeners, and a setter for two flags.
 */
package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface ISessionManager extends IInterface {

    IObjectWrapper getSessionManager() throws RemoteException;

    void addSessionManagerListener(ISessionManagerListener listener) throws RemoteException;

    void removeSessionManagerListener(ISessionManagerListener listener) throws RemoteException;

    IObjectWrapper getCastContext() throws RemoteException;

    void addListener(CastStateListener listener) throws RemoteException;

    void removeListener(CastStateListener listener) throws RemoteException;

    void setFlags(boolean handleUpdate, boolean restart) throws RemoteException;
}
