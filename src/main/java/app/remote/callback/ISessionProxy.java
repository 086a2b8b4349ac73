/*
 * Declares the session proxy binder interface. It has a wrapped view getter, Bundle-based
 * initialize, update, handleMessage, resume and suspend calls, a mute setter and a duration
 * getter.
 */
package app.remote.callback;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface ISessionProxy extends IInterface {
    IObjectWrapper getView() throws RemoteException;

    void initialize(Bundle args) throws RemoteException;

    void update(Bundle args) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    long getDuration() throws RemoteException;

    void handleMessage(Bundle args) throws RemoteException;

    void resume(Bundle args) throws RemoteException;

    void suspend(Bundle args) throws RemoteException;
}
