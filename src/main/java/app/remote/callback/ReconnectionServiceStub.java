/*
 * Base for the receiving side of IReconnectionService, plus asInterface, which turns an IBinder
 * into that interface.
 */
package app.remote.callback;

import android.os.IBinder;
import android.os.IInterface;

import app.remote.binder.RemoteStub;

public abstract class ReconnectionServiceStub extends RemoteStub implements IReconnectionService {
    protected ReconnectionServiceStub() {
        super("com.google.android.gms.cast.framework.IReconnectionService");
    }

    public static IReconnectionService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
        // A binder from the same process returns its local object directly, a remote binder is
        // wrapped in a ReconnectionServiceProxy, and a null binder gives null.
        if (iInterface instanceof IReconnectionService) {
            return (IReconnectionService) iInterface;
        }
        return new ReconnectionServiceProxy(binder);
    }
}
