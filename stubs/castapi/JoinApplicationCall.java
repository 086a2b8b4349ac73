// Stand-in for the Cast SDK's join-application call (play-services-cast is not served), under the
// name this code imports: with no cast device connected, the join fails with API_NOT_CONNECTED.
package castapi;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import cast.CastServiceClient;

public final class JoinApplicationCall implements RemoteCall<CastServiceClient, TaskCompletionSource> {

    /**
     * Ignores every argument.
     */
    public JoinApplicationCall(CastApiClientImpl client, String applicationId, String sessionId, SessionJoinOptions options) {
    }

    @Override
    public void accept(CastServiceClient client, TaskCompletionSource source) {
        source.setException(CastApiClientImpl.notConnected());
    }
}
