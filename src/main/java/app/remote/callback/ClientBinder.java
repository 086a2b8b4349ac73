/*
 * Adapts a RemoteClient to the SessionProviderStub interface, passing the category name, session
 * creation and recoverability checks on to the client.
 */
package app.remote.callback;

import com.google.android.gms.dynamic.IObjectWrapper;

final class ClientBinder extends SessionProviderStub {

    final RemoteClient client;

    ClientBinder(RemoteClient client, ProviderCallback callback) {

        this.client = client;
    }

    @Override
    public final String getCategory() {
        return this.client.getName();
    }

    @Override
    public final IObjectWrapper createSession(String packageName) {
        RemoteService service = this.client.createSession(packageName);
        // When the client makes no session, null is returned instead of a wrapped object.
        if (service == null) {
            return null;
        }
        return service.getWrappedObject();
    }

    @Override
    public final boolean isSessionRecoverable() {
        // A session counts as recoverable exactly when the client reports that it is connected.
        return this.client.isConnected();
    }

}
