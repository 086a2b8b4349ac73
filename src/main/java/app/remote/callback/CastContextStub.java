/*
 * Base class for local cast context binders, with a factory that turns an IBinder into an
 * ICastContext.
 */
package app.remote.callback;

import android.os.IBinder;
import android.os.IInterface;

import app.remote.binder.RemoteStub;

public abstract class CastContextStub extends RemoteStub implements ICastContext {

    /**
     * Returns null for a null binder. If queryLocalInterface finds an in-process ICastContext,
     * that object is returned. Otherwise the binder is wrapped in a CastContextProxy that makes
     * remote calls.
     */
    public static ICastContext asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
            return iInterface instanceof ICastContext ? (ICastContext) iInterface : new CastContextProxy(binder);
        }
    }

    protected CastContextStub() {
        super("com.google.android.gms.cast.framework.ICastContext");
    }
}
