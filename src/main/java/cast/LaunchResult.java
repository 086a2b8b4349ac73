/*
 * Immutable result of connecting to an application. It holds the status, application metadata,
 * session id, status text and launch flag given to the constructor and returns them unchanged
 * through the CastApi.AppConnectionResult getters.
 */
package cast;

import castapi.AppMetadata;
import castapi.CastApi;

import com.google.android.gms.common.api.Status;

public final class LaunchResult implements CastApi.AppConnectionResult {
    private final Status status;
    private final AppMetadata applicationMetadata;
    private final String sessionId;
    private final String applicationStatus;
    /**
     * Apart from the status, these fields match the four arguments of onApplicationConnected in
     * the listener interface.
     */
    private final boolean wasLaunched;

    public LaunchResult(Status status, AppMetadata applicationMetadata, String sessionId, String applicationStatus, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.sessionId = sessionId;
        this.applicationStatus = applicationStatus;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public final AppMetadata getApplicationMetadata() {
        return applicationMetadata;
    }

    @Override
    public final boolean wasLaunched() {
        return wasLaunched;
    }

    @Override
    public final String getApplicationStatus() {
        return applicationStatus;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final String getSessionId() {
        return sessionId;
    }
}
