/*
 * Binds to the Play services credentials service through GmsClient by supplying its descriptor,
 * start action, minimum APK version and request extras. The constructor copies the caller's
 * options, or AuthCredentialsOptions.zba when none are given, and passes a fresh random string
 * from TokenGenerator to the builder, so each client instance sends its own value in the extras.
 * createServiceInterface turns the bound IBinder into the interface used for calls.
 */
package app.remote.binder;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class CredentialsClient extends GmsClient {

    private final Auth.AuthCredentialsOptions options;

    public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings,
            Auth.AuthCredentialsOptions clientOptions, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener listener) {
        super(context, looper, 68, clientSettings, callbacks, listener);
        // A null options argument is replaced so the Builder copy below always has a source.
        if (clientOptions == null) {
            clientOptions = Auth.AuthCredentialsOptions.zba;
        }
        Auth.AuthCredentialsOptions.Builder builder = new Auth.AuthCredentialsOptions.Builder(clientOptions);
        builder.zba(TokenGenerator.generateToken());
        this.options = new Auth.AuthCredentialsOptions(builder);
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return this.options.zba();
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12800000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
            // Reuses the same-process object when it is already a CredentialsProxy; otherwise
            // calls go through a new proxy over the raw binder.
            return iinterface instanceof CredentialsProxy ? iinterface : new CredentialsProxy(binder);
        }
    }
}
