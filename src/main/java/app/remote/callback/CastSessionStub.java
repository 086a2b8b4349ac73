/*
 * Base class for local session callback binders, with a factory that turns an IBinder into a
 * SessionCallback.
 */
package app.remote.callback;

import android.os.IBinder;
import android.os.IInterface;

import app.remote.binder.RemoteStub;

public abstract class CastSessionStub extends RemoteStub implements SessionCallback {

    /**
     * Returns null for a null binder. An in-process binder yields its local SessionCallback. Any
     * other binder is wrapped in a CastSessionProxy that forwards calls.
     */
    public static SessionCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
            return iInterface instanceof SessionCallback ? (SessionCallback) iInterface : new CastSessionProxy(binder);
        }
    }

    protected CastSessionStub() {
        super("com.google.android.gms.cast.framework.ICastSession");
    }
}
