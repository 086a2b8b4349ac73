/*
 * Base for the receiving side of ISession; asInterface returns null for a null binder, the local
 * ISession when the binder lives in this process, and a SessionProxy otherwise.
 */
package app.remote.callback;

import android.os.IBinder;
import android.os.IInterface;

import app.remote.binder.RemoteStub;

public abstract class SessionStub extends RemoteStub implements ISession {

    protected SessionStub() {
        super("com.google.android.gms.cast.framework.ISession");
    }

    public static ISession asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
        if (iInterface instanceof ISession) {
            return (ISession) iInterface;
        }
        return new SessionProxy(binder);
    }
}
