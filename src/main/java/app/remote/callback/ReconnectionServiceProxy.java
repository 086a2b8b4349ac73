/*
 * Client-side binder proxy for IReconnectionService. Each method packs its arguments into a
 * request Parcel and sends it with a fixed transaction code, and calls that return a value read it
 * from the reply. The codes and the argument order must match what the receiving stub reads.
 */
package app.remote.callback;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteProxy;

public final class ReconnectionServiceProxy extends RemoteProxy implements IReconnectionService {
    ReconnectionServiceProxy(IBinder binder) {
        // This descriptor must equal the one in ReconnectionServiceStub so that both ends agree on
        // the interface.
        super(binder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        Parcel parcel = newRequest();
        // Intent, flags and startId are written in this order under code 2, and the remote side
        // must read them in the same order.
        ParcelHelper.writeTypedObject(parcel, intent);
        parcel.writeInt(flags);
        parcel.writeInt(startId);
        Parcel reply = transactAndReadReply(2, parcel);
        int result = reply.readInt();
        // The reply is recycled only after its value has been read, because a recycled Parcel must
        // not be used.
        reply.recycle();
        return result;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        // No reply is read here; code 4 is onDestroy, and code 1 below is onCreate.
        transact(4, newRequest());
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel parcel = newRequest();
        ParcelHelper.writeTypedObject(parcel, intent);
        Parcel reply = transactAndReadReply(3, parcel);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

    @Override
    public final void onCreate() throws RemoteException {
        transact(1, newRequest());
    }
}
