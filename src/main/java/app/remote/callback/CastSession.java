/*
 * Holds the state that one cast session shares with its three helper objects. Each helper gets the
 * session in its constructor. Static accessors that take the session as an argument expose its
 * fields within the package. onTaskCompleted turns a launch or join Task into a call on the
 * session callback, handleErrorCode records the last code, and cleanUp drops the client.
 */
package app.remote.callback;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import cast.CastLogger;
import castapi.CastApi;
import castapi.CastApiClient;

/**
 * A cast session. Its connection controller, connection callbacks and listener dispatcher report
 * here; application launches and joins are passed on to the session callback.
 */
public class CastSession extends RemoteService {
    private static final CastLogger logger = new CastLogger("CastSession");

    /**
     * These initializers run before the constructor body, so sessionCallback, castClient and
     * connectionNotifier are still null while the three helper constructors run.
     */
    final SessionCallbackHandler connectionController = new SessionCallbackHandler(this, null);
    final SessionConnectionCallbacks connectionCallbacks = new SessionConnectionCallbacks(this, null);
    final SessionListenerDispatcher castListener = new SessionListenerDispatcher(this, null);

    /**
     * A HashSet, so adding the same listener twice keeps one entry; getListeners hands out this
     * live set, not a copy.
     */
    private final Set<CastApi.Listener> listeners = new HashSet<>();
    private final SessionCallback sessionCallback;
    private final ConnectionNotifier connectionNotifier;
    private CastApiClient castClient;
    /**
     * Starts at 0; in this class only handleErrorCode writes it.
     */
    int lastErrorCode;

    /**
     * The session callback and the connection notifier may be null.
     */
    public CastSession(SessionCallback sessionCallback, CastApiClient castClient, ConnectionNotifier connectionNotifier) {
        this.sessionCallback = sessionCallback;
        this.castClient = castClient;
        this.connectionNotifier = connectionNotifier;
    }

    /**
     * A finished launch or join: the connected application goes to onApplicationConnected, a
     * failure's status code to onApplicationConnectionFailed.
     */
    static void onTaskCompleted(CastSession session, String method, Task task) {
        // With no session callback the result is dropped, and the task is never inspected.
        if (session.sessionCallback == null) {
            return;
        }
        try {
            if (task.isSuccessful()) {
                // getResult is reached only after isSuccessful, so it does not throw; the cast
                // expects the task's result to be an AppConnectionResult.
                CastApi.AppConnectionResult result = (CastApi.AppConnectionResult) task.getResult();
                session.sessionCallback.onApplicationConnected(result.getApplicationMetadata(), result.getSessionId(),
                        result.getApplicationStatus(), result.wasLaunched());
            } else {
                Exception e = task.getException();
                // An ApiException supplies its own status code; any other exception, or null as
                // from a cancelled task, reports INTERNAL_ERROR.
                session.sessionCallback.onApplicationConnectionFailed(e instanceof ApiException ? ((ApiException) e).getStatusCode() : CommonStatusCodes.INTERNAL_ERROR);
            }
        } catch (RemoteException e) {
            logger.logException(e, "Unable to call %s on %s.", method, SessionCallback.class.getSimpleName());
        }
    }

    static void handleErrorCode(CastSession session, int errorCode) {
        session.lastErrorCode = errorCode;
    }

    static CastApiClient getCastClient(CastSession session) {
        return session.castClient;
    }

    static SessionCallback getSessionCallback(CastSession session) {
        return session.sessionCallback;
    }

    static ConnectionNotifier getConnectionNotifier(CastSession session) {
        return session.connectionNotifier;
    }

    static CastLogger getLogger() {
        return logger;
    }

    static Collection<CastApi.Listener> getListeners(CastSession session) {
        return session.listeners;
    }

    /**
     * Lets go of the cast client once the session has ended.
     */
    static void cleanUp(CastSession session) {
        // After this, getCastClient returns null, so code that reads it later must handle a null
        // client.
        session.castClient = null;
    }
}
