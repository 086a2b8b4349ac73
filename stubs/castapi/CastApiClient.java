// Stand-in for the Cast SDK's API client interface (play-services-cast is not served), under the
// name this code imports.
package castapi;

public interface CastApiClient {
    boolean isConnected();
}
