package app.remote.callback;

import com.google.android.gms.dynamic.IObjectWrapper;

final class ClientBinder extends SessionProviderStub {

    final RemoteClient manager;

    /**
     * The callback argument is not stored; only the client is kept.
     */
    ClientBinder(RemoteClient castRemoteDisplayLocalService, ProviderCallback callback) {

        this.manager = castRemoteDisplayLocalService;
    }

    @Override
    public final String getCategory() {
        return this.manager.getName();
    }

    @Override
    public final IObjectWrapper createSession(String packageName) {
        // When the client creates no session, null is returned instead of a wrapped object.
        RemoteService service = this.manager.createSession(packageName);
        if (service == null) {
            return null;
        }
        return service.getWrappedObject();
    }

    @Override
    public final boolean isSessionRecoverable() {
        // A session counts as recoverable exactly while the client reports it is connected.
        return this.manager.isConnected();
    }

}
