/*
 * Binder interface for a cast session: it sends status, stop and volume integers, reads session
 * and device counts, returns a wrapped context and reports connected, disconnecting and resuming
 * state, and every call can throw RemoteException.
 */
package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ISession extends IInterface {
    void notifyStatusChanged(int i) throws RemoteException;

    void notifyStopped(int i) throws RemoteException;

    void setDeviceVolume(int i) throws RemoteException;

    int getSessionCount() throws RemoteException;

    int getDeviceCount() throws RemoteException;

    IObjectWrapper getWrappedContext() throws RemoteException;

    boolean isConnected() throws RemoteException;

    boolean isDisconnecting() throws RemoteException;

    boolean isResuming() throws RemoteException;
}
