package app.remote.binder;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import g8.CredentialsApi;
import v8.ApiClient;
import y8.ClientSettings;
import y8.GmsClient;

public final class CredentialsClient extends GmsClient {

    private final CredentialsApi.CredentialsOptions clientSettings;

    /**
     * The constructor copies the given options and sets a fresh random token on the copy.
     */
    public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings,
            CredentialsApi.CredentialsOptions clientOptions, ApiClient.ConnectionCallbacks callbacks,
            ApiClient.ConnectionFailedListener listener) {
        // 68 is passed to the base class unchanged as the service id.
        super(context, looper, 68, clientSettings, callbacks, listener);
        // A null options argument falls back to the DEFAULT options before copying.
        if (clientOptions == null) {
            clientOptions = CredentialsApi.CredentialsOptions.DEFAULT;
        }
        CredentialsApi.CredentialsOptions.Builder builder = new CredentialsApi.CredentialsOptions.Builder(clientOptions);
        // Each client instance gets its own token, so two clients built from the same options
        // still differ.
        String token = TokenGenerator.generateToken();
        builder.setToken(token);
        this.clientSettings = new CredentialsApi.CredentialsOptions(builder);
    }

    @Override
    protected final Bundle getExtraArgs() {
        // The stored options, token included, are sent as the extra arguments when connecting.
        return this.clientSettings.toBundle();
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected final String getServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        // The minimum service APK version this client will connect to.
        return 12800000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields a null interface instead of an exception.
        if (binder == null) {
            return null;
        } else {
            IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
            // Reuses the local interface only when it is already a CredentialsProxy; otherwise a
            // new proxy wraps the binder.
            return iinterface instanceof CredentialsProxy ? (CredentialsProxy) iinterface : new CredentialsProxy(binder);
        }
    }
}
