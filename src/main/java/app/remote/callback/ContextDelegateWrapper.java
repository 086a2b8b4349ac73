/*
 * Wraps an IObjectWrapperProvider so that callers get the wrapped context without having to handle
 * RemoteException.
 */
package app.remote.callback;

import android.os.RemoteException;
import cast.CastLogger;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class ContextDelegateWrapper {
    private static final CastLogger logger = new CastLogger("DiscoveryManager");
    private final IObjectWrapperProvider contextDelegate;

    ContextDelegateWrapper(IObjectWrapperProvider contextDelegate) {
        this.contextDelegate = contextDelegate;
    }

    /**
     * A RemoteException from the delegate is logged and turned into null, so callers must expect
     * null whenever the remote call fails.
     */
    public final IObjectWrapper getWrappedThisOrNull() {
        try {
            return this.contextDelegate.getWrappedContext();
        } catch (RemoteException e) {
            logger.error(e, "Unable to call %s on %s.", "getWrappedThis", IObjectWrapperProvider.class.getSimpleName());
            return null;
        }
    }
}
