/*
 * Base for a named client that keeps the application context and exposes a ClientBinder bound to
 * itself; subclasses create sessions and report connection state.
 */
package app.remote.callback;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.internal.Preconditions;

public abstract class RemoteClient {

  private final Context appContext;

  private final String name;

  private final ClientBinder binder = new ClientBinder(this, null);

  protected RemoteClient(Context context, String name) {
    // Keeps the application context, not the given one, so a passed Activity is not retained; a
    // null context or empty name fails here.
    this.appContext = Preconditions.checkNotNull(context).getApplicationContext();
    this.name = Preconditions.checkNotEmpty(name);
  }

  public final String getName() {
    return this.name;
  }

  public final IBinder getBinder() {
    return this.binder;
  }

  public final Context getAppContext() {
    return this.appContext;
  }

  public abstract RemoteService createSession(String str);

  public abstract boolean isConnected();
}
