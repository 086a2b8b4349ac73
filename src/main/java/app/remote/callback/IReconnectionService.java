/*
 * Binder interface mirroring the Android Service lifecycle calls (create, start command, bind,
 * destroy), where each call can fail with RemoteException across the process boundary.
 */
package app.remote.callback;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IReconnectionService extends IInterface {
    int onStartCommand(Intent intent, int flags, int startId) throws RemoteException;

    void onDestroy() throws RemoteException;

    IBinder onBind(Intent intent) throws RemoteException;

    void onCreate() throws RemoteException;
}
