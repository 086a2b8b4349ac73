/*
 * Receives session lifecycle callbacks as a ResultStubBase and relays them to a ServiceListener,
 * unwrapping each IObjectWrapper back into a RemoteService first. Each callback is delivered only
 * when the unwrapped service is an instance of targetClass and a listener was given; otherwise it
 * is dropped silently, so one bridge serves only services of its configured type. getSession
 * exposes the listener itself, wrapped, to the remote side.
 */
package app.remote.callback;

import android.os.RemoteException;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ListenerBridge extends ResultStubBase {

    /**
     * May be null; every relay checks it before calling.
     */
    @NotOnlyInitialized
    private final ServiceListener listener;

    /**
     * Filter for incoming services; a service of another class, or a null one, fails isInstance
     * and is ignored.
     */
    private final Class targetClass;

    public ListenerBridge(ServiceListener listener, Class targetClass) {
        this.listener = listener;
        this.targetClass = targetClass;
    }

    @Override
    public final void onSessionStartFailed(IObjectWrapper serviceWrapper, int errorCode) throws RemoteException {
        // The cast throws ClassCastException if the remote side wrapped something that is not a
        // RemoteService, before the class filter runs.
        RemoteService service = (RemoteService) ObjectWrapper.unwrap(serviceWrapper);

        // For example, with targetClass set to a subclass of RemoteService, a plain RemoteService
        // instance fails this test and the error code is not reported.
        if (targetClass.isInstance(service)) {
            if (listener != null) {
                listener.onSessionStartFailed(service, errorCode);
            }
        }
    }

    @Override
    public final void onSessionStarted(IObjectWrapper serviceWrapper, String sessionId) throws RemoteException {
        // Same unwrap-and-filter path as above; sessionId passes through unchanged.
        RemoteService service = (RemoteService) ObjectWrapper.unwrap(serviceWrapper);

        if (targetClass.isInstance(service)) {
            if (listener != null) {
                listener.onSessionStarted(service, sessionId);
            }
        }
    }

    @Override
    public final void onSessionEnded(IObjectWrapper serviceWrapper, int errorCode) throws RemoteException {
        RemoteService service = (RemoteService) ObjectWrapper.unwrap(serviceWrapper);

        if (targetClass.isInstance(service)) {
            if (listener != null) {
                listener.onSessionEnded(service, errorCode);
            }
        }
    }

    @Override
    public final void onSessionResuming(IObjectWrapper serviceWrapper, String sessionId) throws RemoteException {
        RemoteService service = (RemoteService) ObjectWrapper.unwrap(serviceWrapper);

        if (targetClass.isInstance(service)) {
            if (listener != null) {
                listener.onSessionResuming(service, sessionId);
            }
        }
    }

    @Override
    public final void onSessionStarting(IObjectWrapper serviceWrapper) throws RemoteException {
        RemoteService service = (RemoteService) ObjectWrapper.unwrap(serviceWrapper);

        if (targetClass.isInstance(service)) {
            if (listener != null) {
                listener.onSessionStarting(service);
            }
        }
    }

    @Override
    public final void onSessionResumeFailed(IObjectWrapper serviceWrapper, int errorCode) throws RemoteException {
        RemoteService service = (RemoteService) ObjectWrapper.unwrap(serviceWrapper);

        if (targetClass.isInstance(service)) {
            if (listener != null) {
                listener.onSessionResumeFailed(service, errorCode);
            }
        }
    }

    @Override
    public final void onSessionSuspended(IObjectWrapper serviceWrapper, int reason) throws RemoteException {
        RemoteService service = (RemoteService) ObjectWrapper.unwrap(serviceWrapper);

        if (targetClass.isInstance(service)) {
            if (listener != null) {
                listener.onSessionSuspended(service, reason);
            }
        }
    }

    @Override
    public final IObjectWrapper getSession() {
        // Wraps the listener so the remote side can get it back through ObjectWrapper.unwrap.
        return ObjectWrapper.wrap(listener);
    }

    @Override
    public final void onSessionEnding(IObjectWrapper serviceWrapper) throws RemoteException {
        RemoteService service = (RemoteService) ObjectWrapper.unwrap(serviceWrapper);

        if (targetClass.isInstance(service)) {
            if (listener != null) {
                listener.onSessionEnding(service);
            }
        }
    }

    @Override
    public final void onSessionResumed(IObjectWrapper serviceWrapper, boolean wasSuspended) throws RemoteException {
        RemoteService service = (RemoteService) ObjectWrapper.unwrap(serviceWrapper);

        if (targetClass.isInstance(service)) {
            if (listener != null) {
                listener.onSessionResumed(service, wasSuspended);
            }
        }
    }

}
