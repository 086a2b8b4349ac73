// Stand-in for the Cast SDK's API client (play-services-cast is not served), under the name this
// code imports: no cast device is ever connected, so launching, joining and stopping an
// application fail with API_NOT_CONNECTED.
package castapi;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import castcore.ConnectionOptions;
import cast.CastServiceClient;

public class CastApiClientImpl implements CastApiClient {

    @Override
    public boolean isConnected() {
        // This is a fixed false, unlike the SDK's client, which reports true while it is
        // connected.
        return false;
    }

    /** Runs the call at once against a service client and hands back its task. */
    public <R> Task<R> execute(TaskApiCall<CastServiceClient, R> call) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        try {
            Method doExecute = TaskApiCall.class.getDeclaredMethod("doExecute", Api.AnyClient.class, TaskCompletionSource.class);
            doExecute.setAccessible(true);
            doExecute.invoke(call, new CastServiceClient(), source);
        } catch (InvocationTargetException e) {
            source.setException((Exception) e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return source.getTask();
    }

    public void launchApplication(String applicationId, ConnectionOptions options, CastServiceClient client, TaskCompletionSource source) {
        source.setException(notConnected());
    }

    public void stopApplication(String sessionId, CastServiceClient client, TaskCompletionSource source) {
        source.setException(notConnected());
    }

    static ApiException notConnected() {
        return new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }
}
