package app.remote.callback;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.b0_2;

public abstract class ReconnectionServiceStub extends b0_2 implements IReconnectionService {
    protected ReconnectionServiceStub() {
        super(null);
    }

    /**
     * A null binder yields null. A binder in this process that implements IReconnectionService is
     * returned as is, with no proxy. Any other binder is wrapped in a new
     * ReconnectionServiceProxy.
     */
    public static IReconnectionService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
        if (queryLocalInterface instanceof IReconnectionService) {
            return (IReconnectionService) queryLocalInterface;
        }
        return new ReconnectionServiceProxy(binder);
    }
}
