/*
 * Receives connection-controller requests for a CastSession and turns them into cast API tasks.
 * Each request method checks that the session's cast client exists and is connected. It then
 * builds a TaskApiCall with its own method key (8406 launch, 8407 join, 8409 stop) and runs it on
 * that client. Launch and join results go back to the session through completion listeners, while
 * stop has none.
 */
package app.remote.callback;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import cast.CastServiceClient;
import castapi.CastApiClientImpl;
import castapi.JoinApplicationCall;
import castcore.ConnectionOptions;

final class SessionCallbackHandler extends CastConnectionControllerStub {

    final CastSession owner;

    SessionCallbackHandler(CastSession session, CallbackMarker marker) {
        super();
        owner = session;
    }

    @Override
    public final void onErrorCode(int errorCode) {
        // Error codes are passed straight to the owning session's handler.
        CastSession.handleErrorCode(owner,errorCode);
    }

    @Override
    public final void launchApplication(final String applicationId, final ConnectionOptions connectionOptions) {
        // When the client is null or not connected, the request is dropped with no callback and no
        // error, so the caller gets no result.
        if (CastSession.getCastClient(owner) != null && CastSession.getCastClient(owner).isConnected()) {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            // The client is cast to CastApiClientImpl, so any other client type throws
            // ClassCastException here.
            CastApiClientImpl clientImpl = (CastApiClientImpl) CastSession.getCastClient(owner);
            // The lambda captures applicationId and connectionOptions and runs only when the call
            // executes. Its outcome reaches the session through LaunchCallback.
            clientImpl.execute(builder.run((RemoteCall<CastServiceClient, TaskCompletionSource>) (client, source) -> clientImpl.launchApplication(applicationId, connectionOptions, client, source)).setMethodKey(8406).build())
                    .addOnCompleteListener(new LaunchCallback(this));
        }
    }

    @Override
    public final void joinApplication(final String applicationId, final String sessionId) {
        if (CastSession.getCastClient(owner) != null && CastSession.getCastClient(owner).isConnected()) {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            CastApiClientImpl clientImpl = (CastApiClientImpl) CastSession.getCastClient(owner);
            clientImpl.execute(builder.run(new JoinApplicationCall(clientImpl, applicationId, sessionId, null)).setMethodKey(8407).build())
                    .addOnCompleteListener(new JoinApplicationCallback(this));
        }
    }

    @Override
    public final void stopApplication(final String sessionId) {
        if (CastSession.getCastClient(owner) != null && CastSession.getCastClient(owner).isConnected()) {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            CastApiClientImpl clientImpl = (CastApiClientImpl) CastSession.getCastClient(owner);
            // The stop task gets no completion listener, so its success or failure is never
            // reported back to the session.
            clientImpl.execute(builder.run((RemoteCall<CastServiceClient, TaskCompletionSource>) (client, source) -> clientImpl.stopApplication(sessionId, client, source)).setMethodKey(8409).build());
        }
    }
}
