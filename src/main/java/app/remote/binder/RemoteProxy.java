/*
 * Client half of a Binder interface: newRequest starts a Parcel stamped with the descriptor, and
 * each transact variant sends it and recycles it in a finally block, so a request must not be
 * reused after sending.
 */
package app.remote.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

  private final IBinder remote;

  private final String descriptor;

  protected RemoteProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }

  /**
   * Synchronous call with no result: rethrows any exception the remote side wrote, then recycles
   * both parcels.
   */
  protected final void transact(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  /**
   * Recycles the request; the caller reads the returned reply and then recycles it.
   */
  protected final Parcel transactAndReadReply(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
    }
    return reply;
  }

  /**
   * One-way call: no reply is awaited. Recycles the request.
   */
  protected final void transactOneway(int code, Parcel data) throws RemoteException {
    try {
      remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  /**
   * The interface token must come first so the receiving stub's enforceInterface check passes;
   * write arguments after it.
   */
  protected final Parcel newRequest() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }
}
