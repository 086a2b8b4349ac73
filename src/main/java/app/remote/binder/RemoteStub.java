/*
 * Server half of a Binder interface: registers itself under a descriptor and routes incoming
 * transactions to onCustomTransact, which subclasses override.
 */
package app.remote.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

  protected RemoteStub(String descriptor) {
    // Lets queryLocalInterface with this descriptor return the stub itself for same-process
    // callers.
    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above the last user call transaction are system transactions handled by Binder first
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // User-range codes must carry the matching interface token; enforceInterface throws
      // SecurityException otherwise.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return onCustomTransact(code, data, reply, flags);
  }

  protected boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    throw null;
  }
}
