package app.remote.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteProxy;

/**
 * Client side of ICastContext. No stub in the project dispatches this interface, so the codes
 * follow the interface's declaration order: 1 getContextDelegate, 2 getSessionManagerOwner,
 * 3 addAppVisibilityListener, 4 getBundle.
 */
public final class CastContextProxy extends RemoteProxy implements ICastContext {
    /**
     * Package-private, so only code in this package wraps a binder in this proxy.
     */
    CastContextProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastContext");
    }

    /**
     * The delegate is the discovery manager; null when the reply holds no binder.
     */
    @Override
    public IObjectWrapperProvider getContextDelegate() throws RemoteException {
        // The reply is recycled once it is read, so nothing may read it afterwards.
        Parcel reply = transactAndReadReply(1, newRequest());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new DiscoveryManagerProxy(binder);
    }

    @Override
    public ISessionManager getSessionManagerOwner() throws RemoteException {
        Parcel reply = transactAndReadReply(2, newRequest());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        // As with the delegate, a reply without a binder gives null.
        return binder == null ? null : new SessionManagerProxy(binder);
    }

    @Override
    public void addAppVisibilityListener(IAppVisibilityListener listener) throws RemoteException {
        Parcel data = newRequest();
        ParcelHelper.writeStrongInterface(data, listener);
        // Uses transact rather than transactAndReadReply, since this call returns nothing.
        transact(3, data);
    }

    @Override
    public Bundle getBundle() throws RemoteException {
        Parcel reply = transactAndReadReply(4, newRequest());
        // Read before recycle, since the reply's data is released by it.
        Bundle bundle = ParcelHelper.readTypedObject(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }
}
