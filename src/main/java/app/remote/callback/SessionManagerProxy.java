/*
 * Client-side binder proxy for ISessionManager. Listener registration and setFlags write their
 * arguments into a request Parcel and send it without reading a reply. The two getters send an
 * empty request and turn the binder in the reply back into an IObjectWrapper.
 */
package app.remote.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.ParcelHelper;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.remote.binder.RemoteProxy;

public final class SessionManagerProxy extends RemoteProxy implements ISessionManager {
    SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final void addListener(CastStateListener listener) throws RemoteException {
        Parcel parcel = newRequest();
        // The listener is written as a strong binder so the remote side can call back into it;
        // cast-state listeners use codes 4 (add) and 5 (remove), and session-manager listeners use
        // codes 3 (add) and 2 (remove).
        ParcelHelper.writeStrongInterface(parcel, listener);
        transact(4, parcel);
    }

    @Override
    public final void addSessionManagerListener(ISessionManagerListener listener) throws RemoteException {
        Parcel parcel = newRequest();
        ParcelHelper.writeStrongInterface(parcel, listener);
        transact(3, parcel);
    }

    @Override
    public final void setFlags(boolean flag1, boolean flag2) throws RemoteException {
        Parcel parcel = newRequest();
        // The two booleans are written in order, flag1 then flag2, under code 6; swapping them
        // swaps their meaning on the remote side.
        ParcelHelper.writeBoolean(parcel, flag1);
        ParcelHelper.writeBoolean(parcel, flag2);
        transact(6, parcel);
    }

    @Override
    public final void removeListener(CastStateListener listener) throws RemoteException {
        Parcel parcel = newRequest();
        ParcelHelper.writeStrongInterface(parcel, listener);
        transact(5, parcel);
    }

    @Override
    public final IObjectWrapper getSessionManager() throws RemoteException {
        Parcel reply = transactAndReadReply(1, newRequest());
        IObjectWrapper obj = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return obj;
    }

    @Override
    public final IObjectWrapper getCastContext() throws RemoteException {
        // Code 7 returns the cast context and code 1 the session manager; both wrap the reply
        // binder before the reply is recycled.
        Parcel reply = transactAndReadReply(7, newRequest());
        IObjectWrapper obj = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return obj;
    }

    @Override
    public final void removeSessionManagerListener(ISessionManagerListener listener) throws RemoteException {
        Parcel parcel = newRequest();
        ParcelHelper.writeStrongInterface(parcel, listener);
        transact(2, parcel);
    }
}
