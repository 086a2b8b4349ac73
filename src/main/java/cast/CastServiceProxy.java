/*
 * One-way client for the cast service that subscribes, unsubscribes or sets the namespace list for
 * a callback. The three calls share one layout, with the callback binder first and the namespace
 * array second. They differ only in transaction code: 6 subscribes, 5 unsubscribes and 7 sets.
 */
package cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteProxy;

public final class CastServiceProxy extends RemoteProxy {
    CastServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastService");
    }

    public final void subscribeNamespaces(CastServiceCallback callback, String[] namespaces) throws RemoteException {
        Parcel data = newRequest();
        // The callback is always written before the array. Changing the order in one method alone
        // would break that method's layout compared with the other two.
        ParcelHelper.writeStrongInterface(data, callback);
        data.writeStringArray(namespaces);
        transactOneway(6, data);
    }

    public final void unsubscribeNamespaces(CastServiceCallback callback, String[] namespaces) throws RemoteException {
        Parcel data = newRequest();
        ParcelHelper.writeStrongInterface(data, callback);
        data.writeStringArray(namespaces);
        transactOneway(5, data);
    }

    public final void setNamespaces(CastServiceCallback callback, String[] namespaces) throws RemoteException {
        Parcel data = newRequest();
        ParcelHelper.writeStrongInterface(data, callback);
        data.writeStringArray(namespaces);
        transactOneway(7, data);
    }
}
