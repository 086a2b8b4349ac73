/*
 * Client-side binder proxy for ISession. Notification and volume calls write one int and send it
 * without reading a reply. Count and state queries send an empty request and read an int or a
 * boolean from the reply, which is recycled once read. Each method uses its own transaction code,
 * which must match the remote ISession implementation.
 */
package app.remote.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.ParcelHelper;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.remote.binder.RemoteProxy;

public final class SessionProxy extends RemoteProxy implements ISession {
    SessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final void notifyStatusChanged(int i) throws RemoteException {
        Parcel parcel = newRequest();
        parcel.writeInt(i);
        // The one-way int calls use code 13 for status changed, 12 for stopped and 15 for device
        // volume.
        transact(13, parcel);
    }

    @Override
    public final void notifyStopped(int i) throws RemoteException {
        Parcel parcel = newRequest();
        parcel.writeInt(i);
        transact(12, parcel);
    }

    @Override
    public final void setDeviceVolume(int i) throws RemoteException {
        Parcel parcel = newRequest();
        parcel.writeInt(i);
        transact(15, parcel);
    }

    @Override
    public final int getSessionCount() throws RemoteException {
        // The count queries use code 17 for sessions and 18 for devices, and each reads one int.
        Parcel reply = transactAndReadReply(17, newRequest());
        int count = reply.readInt();
        reply.recycle();
        return count;
    }

    @Override
    public final int getDeviceCount() throws RemoteException {
        Parcel reply = transactAndReadReply(18, newRequest());
        int count = reply.readInt();
        reply.recycle();
        return count;
    }

    @Override
    public final IObjectWrapper getWrappedContext() throws RemoteException {
        // Code 1 returns the wrapped context.
        Parcel reply = transactAndReadReply(1, newRequest());
        // The reply holds a binder, which is turned back into an IObjectWrapper before the Parcel is
        // recycled.
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapped;
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel reply = transactAndReadReply(5, newRequest());
        // The state queries use code 5 for connected, 9 for disconnecting and 6 for resuming; each
        // boolean is read through ParcelHelper, so it must match how the remote side writes it.
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isDisconnecting() throws RemoteException {
        Parcel reply = transactAndReadReply(9, newRequest());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isResuming() throws RemoteException {
        Parcel reply = transactAndReadReply(6, newRequest());
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
