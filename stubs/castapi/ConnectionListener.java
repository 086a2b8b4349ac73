// Stand-in for the Cast SDK's connection callbacks (play-services-cast is not served), under the
// name this code imports.
package castapi;

public abstract class ConnectionListener {
    public abstract void onConnected();

    public abstract void onConnectionFailed(int statusCode);

    public abstract void onConnectionSuspended(int cause);

    public abstract void onDisconnected(int statusCode);
}
