package app.remote.callback;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import castapi.AppMetadata;
import session.SessionClient;

/**
 * Binder interface: every method may be a cross-process call and can throw RemoteException when
 * the remote side is unreachable.
 */
public interface SessionCallback extends IInterface
{
    void onSubscribe(AppMetadata metadata, String id, String text, boolean flag)
            throws RemoteException;

    void onAttach(SessionClient client)
            throws RemoteException;

    void onResult(Bundle bundle)
            throws RemoteException;

    void onProgress(int value)
            throws RemoteException;

    void onError(int code)
            throws RemoteException;

    void onStateChanged(boolean state, int code)
            throws RemoteException;

}
