/*
 * Callback interface, extending IInterface, through which a remote session reports application
 * launches, connection outcomes, suspensions and state changes. Every method can throw
 * RemoteException because calls may cross a process boundary.
 */
package app.remote.callback;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import castapi.AppMetadata;
import session.SessionClient;

public interface SessionCallback extends IInterface
{
    void onApplicationConnected(AppMetadata applicationMetadata, String sessionId, String applicationStatus, boolean wasLaunched)
            throws RemoteException;

    void onConnectionResult(SessionClient result)
            throws RemoteException;

    void onConnected(Bundle bundle)
            throws RemoteException;

    void onApplicationConnectionFailed(int statusCode)
            throws RemoteException;

    void onConnectionSuspended(int cause)
            throws RemoteException;

    void onStateChanged(boolean state, int code)
            throws RemoteException;

}
