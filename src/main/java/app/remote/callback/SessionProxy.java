package app.remote.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;
import com.google.android.gms.internal.cast.u0_2;

import wrapper.WrappedObject;

/**
 * Client side of ISession. Its descriptor must match SessionStub's. Each method writes its
 * arguments, sends them with its own integer code and recycles any reply after reading it.
 */
public final class SessionProxy extends a_2 implements ISession {
    SessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final void notifyStatusChanged(int i) throws RemoteException {
        Parcel parcel = z();
        parcel.writeInt(i);
        g1(13, parcel);
    }

    @Override
    public final void notifyStopped(int i) throws RemoteException {
        Parcel parcel = z();
        parcel.writeInt(i);
        g1(12, parcel);
    }

    @Override
    public final void setDeviceVolume(int i) throws RemoteException {
        Parcel parcel = z();
        parcel.writeInt(i);
        g1(15, parcel);
    }

    @Override
    public final int getSessionCount() throws RemoteException {
        Parcel reply = q0(17, z());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final int getDeviceCount() throws RemoteException {
        Parcel reply = q0(18, z());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final WrappedObject getWrappedContext() throws RemoteException {
        Parcel reply = q0(1, z());
        // The reply holds a binder, which is turned back into a WrappedObject before the Parcel is
        // recycled.
        WrappedObject wrapped = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapped;
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel reply = q0(5, z());
        // Boolean replies are decoded with the same helper in isConnected, isDisconnecting and
        // isResuming.
        boolean result = u0_2.g(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isDisconnecting() throws RemoteException {
        Parcel reply = q0(9, z());
        boolean result = u0_2.g(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isResuming() throws RemoteException {
        Parcel reply = q0(6, z());
        boolean result = u0_2.g(reply);
        reply.recycle();
        return result;
    }
}
