package app.remote.callback;

import android.os.IInterface;
import android.os.RemoteException;
import castcore.ConnectionOptions;

/**
 * CastConnectionControllerStub maps transaction codes 1 to 4 to these methods in declaration
 * order.
 */
public interface ICastConnectionController extends IInterface {
    void notifyStatus(String deviceId, String hlsUrl) throws RemoteException;

    void connect(String deviceId, ConnectionOptions options) throws RemoteException;

    void disconnect(String deviceId) throws RemoteException;

    void onErrorCode(int errorCode) throws RemoteException;
}
