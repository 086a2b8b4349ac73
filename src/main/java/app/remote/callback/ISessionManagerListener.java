/*
 * Declares the callbacks of a session manager listener binder, one per session lifecycle step:
 * starting, started, start failed, ending, ended, resuming, resumed, resume failed and suspended.
 * Each callback receives the session controller as an IObjectWrapper. Most also take one value
 * such as a session id, error code, flag or reason. getSession returns the listener's wrapped
 * session.
 */
package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface ISessionManagerListener extends IInterface {

    IObjectWrapper getSession() throws RemoteException;

    void onSessionStarting(IObjectWrapper sessionController) throws RemoteException;

    void onSessionStarted(IObjectWrapper sessionController, String sessionId) throws RemoteException;

    void onSessionStartFailed(IObjectWrapper sessionController, int errorCode) throws RemoteException;

    void onSessionEnding(IObjectWrapper sessionController) throws RemoteException;

    void onSessionEnded(IObjectWrapper sessionController, int errorCode) throws RemoteException;

    void onSessionResuming(IObjectWrapper sessionController, String sessionId) throws RemoteException;

    void onSessionResumed(IObjectWrapper sessionController, boolean wasSuspended) throws RemoteException;

    void onSessionResumeFailed(IObjectWrapper sessionController, int errorCode) throws RemoteException;

    void onSessionSuspended(IObjectWrapper sessionController, int reason) throws RemoteException;
}
