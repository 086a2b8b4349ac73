package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;
import wrapper.WrappedObject;

/**
 * ResultStubBase maps transaction codes 1 to 10 to these methods in declaration order, with code 1
 * calling getSession.
 */
public interface ISessionManagerListener extends IInterface {

    WrappedObject getSession() throws RemoteException;

    void onSessionStarting(WrappedObject sessionController) throws RemoteException;

    void onSessionStarted(WrappedObject sessionController, String sessionId) throws RemoteException;

    void onSessionStartFailed(WrappedObject sessionController, int errorCode) throws RemoteException;

    void onSessionEnding(WrappedObject sessionController) throws RemoteException;

    void onSessionEnded(WrappedObject sessionController, int errorCode) throws RemoteException;

    void onSessionResuming(WrappedObject sessionController, String sessionId) throws RemoteException;

    void onSessionResumed(WrappedObject sessionController, boolean wasSuspended) throws RemoteException;

    void onSessionResumeFailed(WrappedObject sessionController, int errorCode) throws RemoteException;

    void onSessionSuspended(WrappedObject sessionController, int reason) throws RemoteException;
}
