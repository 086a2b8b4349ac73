/*
 * Relays connection events from the cast API to the owning session's SessionCallback. Each handler
 * first checks that the callback is set and does nothing otherwise. Calls into the callback may
 * cross a process boundary, so a RemoteException is logged with the event name and swallowed
 * instead of propagating.
 */
package app.remote.callback;

import android.os.RemoteException;

import castapi.ConnectionListener;
import session.SessionClient;

final class SessionConnectionCallbacks extends ConnectionListener {
    final CastSession owner;

    SessionConnectionCallbacks(CastSession session, ReservedMarker reservedMarker) {
        super();
        owner = session;
    }

    @Override
    public final void onConnected() {
        // A missing session callback silences onConnected entirely, including the connection
        // notifier.
        if (CastSession.getSessionCallback(owner) != null) {
            try {
                // The connection notifier, when present, is told before the session callback; if
                // it throws RemoteException, the session callback is skipped for this event.
                if (CastSession.getConnectionNotifier(owner) != null) {
                    CastSession.getConnectionNotifier(owner).notifyConnected();
                }
                // No connection hint is passed, so the callback receives null.
                CastSession.getSessionCallback(owner).onConnected(null);
            } catch (RemoteException e) {
                CastSession.getLogger().logException(e, "Unable to call %s on %s.", "onConnected", SessionCallback.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionFailed(int statusCode) {
        if (CastSession.getSessionCallback(owner) != null) {
            try {
                // Failure and disconnect both go through onConnectionResult with the code wrapped
                // in a SessionClient, so the callback cannot tell them apart by method.
                CastSession.getSessionCallback(owner).onConnectionResult(new SessionClient(statusCode));
            } catch (RemoteException e) {
                // Each catch logs the name of the event that failed, so the log shows which
                // notification was lost.
                CastSession.getLogger().logException(e, "Unable to call %s on %s.", "onConnectionFailed", SessionCallback.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        if (CastSession.getSessionCallback(owner) != null) {
            try {
                // The raw code is passed as is.
                CastSession.getSessionCallback(owner).onConnectionSuspended(cause);
            } catch (RemoteException e) {
                CastSession.getLogger().logException(e, "Unable to call %s on %s.", "onConnectionSuspended", SessionCallback.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onDisconnected(int statusCode) {
        if (CastSession.getSessionCallback(owner) != null) {
            try {
                CastSession.getSessionCallback(owner).onConnectionResult(new SessionClient(statusCode));
            } catch (RemoteException e) {
                CastSession.getLogger().logException(e, "Unable to call %s on %s.", "onDisconnected", SessionCallback.class.getSimpleName());
            }
        }
    }
}
