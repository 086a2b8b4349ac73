package app.remote.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.remote.binder.RemoteProxy;

public final class DiscoveryManagerProxy extends RemoteProxy implements IObjectWrapperProvider {
    DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final IObjectWrapper getWrappedContext() throws RemoteException {
        // Sends transaction code 5 on IDiscoveryManager. The reply carries a strong binder, which
        // is wrapped as an IObjectWrapper.
        Parcel parcel = this.transactAndReadReply(5, this.newRequest());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        parcel.recycle();
        return wrapper;
    }
}
