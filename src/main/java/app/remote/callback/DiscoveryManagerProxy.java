package app.remote.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;

import dynamic.WrappedObject;

public final class DiscoveryManagerProxy extends a_2 implements IObjectWrapperProvider {
    DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final WrappedObject getWrappedContext() throws RemoteException {
        // Sends transaction code 5 on IDiscoveryManager. The reply carries a strong binder, which
        // is wrapped as a WrappedObject.
        Parcel parcel = this.q0(5, this.z());
        WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        parcel.recycle();
        return wrapper;
    }
}
