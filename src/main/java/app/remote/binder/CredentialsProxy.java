package app.remote.binder;

import android.os.IBinder;

/**
 * Client side of the credentials service; CredentialsClient wraps the service binder in it.
 */
public final class CredentialsProxy extends RemoteProxy {
  CredentialsProxy(IBinder remote) {
    // The descriptor must match the service's interface token exactly.
    super(remote, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
  }
}
