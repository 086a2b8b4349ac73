/*
 * Declares the operations a cast connection controller binder accepts: joining, launching or
 * stopping a receiver application by id, and reporting an error code.
 */
package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;
import castcore.ConnectionOptions;

public interface ICastConnectionController extends IInterface {
    void joinApplication(String applicationId, String sessionId) throws RemoteException;

    void launchApplication(String applicationId, ConnectionOptions options) throws RemoteException;

    void stopApplication(String sessionId) throws RemoteException;

    void onErrorCode(int errorCode) throws RemoteException;
}
