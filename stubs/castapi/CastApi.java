// Stand-in for the Cast SDK's API types (play-services-cast is not served), under the name this
// code imports: the app connection result, the message callback and the session listener.
package castapi;

import com.google.android.gms.common.api.Status;

public final class CastApi {
    private CastApi() {
    }

    public interface AppConnectionResult {
        AppMetadata getApplicationMetadata();

        boolean wasLaunched();

        String getApplicationStatus();

        Status getStatus();

        String getSessionId();
    }

    public interface MessageCallback {
        void onMessageReceived(CastDevice device, String namespace, String message);
    }

    /** Session events; every method does nothing unless overridden. */
    public static class Listener {
        public void onSessionStarting() {
        }

        public void onSessionStarted(SessionInfo session) {
        }

        public void onSessionStartFailed(int errorCode) {
        }

        public void onSessionEnded(int errorCode) {
        }

        public void onSessionResumed() {
        }

        public void onSessionResumeFailed(int errorCode) {
        }
    }
}
