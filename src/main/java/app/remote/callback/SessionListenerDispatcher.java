/*
 * Fans session lifecycle events out to every listener the owning CastSession holds. Each event
 * copies the listener collection into a new HashSet and iterates over the copy. Only
 * onSessionEnded also updates the session itself before notifying the listeners.
 */
package app.remote.callback;

import java.util.HashSet;
import java.util.Iterator;

import castapi.CastApi;
import castapi.SessionInfo;

final class SessionListenerDispatcher extends CastApi.Listener {

    final CastSession owner;

    SessionListenerDispatcher(CastSession session, PlaceholderFlags placeholderFlags) {
        super();
        owner = session;
    }

    @Override
    public final void onSessionStartFailed(int errorCode) {
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException; the HashSet gives no defined call order and
        // merges equal entries.
        Iterator<CastApi.Listener> iterator = new HashSet<>(CastSession.getListeners(owner)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onSessionStartFailed(errorCode);
        }
    }

    @Override
    public final void onSessionEnded(int errorCode) {
        // The session handles the error code, records the end and runs cleanUp before any listener
        // is called, so listeners see the session already cleaned up.
        CastSession.handleErrorCode(this.owner, errorCode);
        this.owner.notifySessionEnded(errorCode);
        CastSession.cleanUp(this.owner);
        // The listener set is read after cleanUp, so any changes made during cleanup decide who is
        // told.
        Iterator<CastApi.Listener> iterator = new HashSet<>(CastSession.getListeners(owner)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onSessionEnded(errorCode);
        }
    }

    @Override
    public final void onSessionStarted(SessionInfo session) {
        Iterator<CastApi.Listener> iterator = new HashSet<>(CastSession.getListeners(owner)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onSessionStarted(session);
        }
    }

    @Override
    public final void onSessionStarting() {
        Iterator<CastApi.Listener> iterator = new HashSet<>(CastSession.getListeners(owner)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onSessionStarting();
        }
    }

    @Override
    public final void onSessionResumeFailed(int errorCode) {
        Iterator<CastApi.Listener> iterator = new HashSet<>(CastSession.getListeners(owner)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onSessionResumeFailed(errorCode);
        }
    }

    @Override
    public final void onSessionResumed() {
        Iterator<CastApi.Listener> iterator = new HashSet<>(CastSession.getListeners(owner)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onSessionResumed();
        }
    }
}
