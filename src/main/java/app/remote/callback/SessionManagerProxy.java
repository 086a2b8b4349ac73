package app.remote.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.u0_2;

import wrapper.WrappedObject;

/**
 * Client side of ISessionManager. Its descriptor string must match the receiving side's.
 */
public final class SessionManagerProxy extends a_2 implements ISessionManager {
    SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final void addListener(CastStateListener listener) throws RemoteException {
        Parcel parcel = z();
        u0_2.f(parcel, listener);
        g1(4, parcel);
    }

    @Override
    public final void addSessionManagerListener(ISessionManagerListener listener) throws RemoteException {
        Parcel parcel = z();
        u0_2.f(parcel, listener);
        g1(3, parcel);
    }

    @Override
    public final void setFlags(boolean flag1, boolean flag2) throws RemoteException {
        Parcel parcel = z();
        // The first flag is always sent as true.
        u0_2.c(parcel, true);
        u0_2.c(parcel, flag2);
        g1(6, parcel);
    }

    @Override
    public final void removeListener(CastStateListener listener) throws RemoteException {
        Parcel parcel = z();
        u0_2.f(parcel, listener);
        g1(5, parcel);
    }

    @Override
    public final WrappedObject getSessionManager() throws RemoteException {
        // The binder in the reply is converted before recycle, and the same pattern is used in
        // getCastContext.
        Parcel reply = q0(1, z());
        WrappedObject obj = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return obj;
    }

    @Override
    public final WrappedObject getCastContext() throws RemoteException {
        Parcel reply = q0(7, z());
        WrappedObject obj = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return obj;
    }

    @Override
    public final void removeSessionManagerListener(ISessionManagerListener listener) throws RemoteException {
        Parcel parcel = z();
        u0_2.f(parcel, listener);
        g1(2, parcel);
    }
}
