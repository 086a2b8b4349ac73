/*
 * Declares the session provider binder interface: create a session for an id, report whether
 * sessions are recoverable, and give the provider's category.
 */
package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface ISessionProvider extends IInterface {
    IObjectWrapper createSession(String sessionId) throws RemoteException;

    boolean isSessionRecoverable() throws RemoteException;

    String getCategory() throws RemoteException;
}
