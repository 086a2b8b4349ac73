/*
 * Sends calls to a remote tab service by encoding them as binder transactions. Each proxy method
 * writes the interface token and its arguments, then transacts with a fixed code: warmup 2,
 * newSession 3, updateExtras 10. It then reads an exception marker and an int result. A
 * CustomTabsCallback argument is sent as its binder, which the service later transacts on through
 * CallbackStub.onTransact.
 */
package app.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
  boolean newSession(CustomTabsCallback callback) throws RemoteException;
  
  boolean updateExtras(CustomTabsCallback callback, Bundle extras) throws RemoteException;
  
  boolean warmup(long flags) throws RemoteException;
  
  public static abstract class ServiceStub extends Binder implements CustomTabsService {
    public static CustomTabsService asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
      // A binder in this process that registered this descriptor is used directly, without
      // parceling, and any other binder is wrapped in a new ServiceProxy, so null comes back only
      // for a null binder.
      return (iInterface != null && iInterface instanceof CustomTabsService) ? (CustomTabsService)iInterface : new ServiceProxy(binder);
    }
    
    public static CustomTabsService getDefaultImpl() {
      return ServiceProxy.defaultImpl;
    }
    
    private static class ServiceProxy implements CustomTabsService {
      /**
       * Each proxy method consults this only when transact returns false, and then returns its
       * result instead of reading the reply.
       */
      public static CustomTabsService defaultImpl;
      
      private IBinder remote;
      
      ServiceProxy(IBinder remote) {
        this.remote = remote;
      }
      
      public IBinder asBinder() {
        return this.remote;
      }
      
      public boolean newSession(CustomTabsCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          // A null callback goes out as a null binder; otherwise the service gets the callback's
          // binder and can call back into it.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          // falls back to the default implementation when the remote call is not handled
          if (!this.remote.transact(3, data, reply, 0) && ServiceStub.getDefaultImpl() != null)
            return ServiceStub.getDefaultImpl().newSession(callback);
          // readException rethrows an exception the remote side reported, and the int after it is
          // the result, with nonzero meaning true.
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          // Both parcels are recycled on every exit, including the early return to the default
          // implementation and a thrown exception.
          reply.recycle();
          data.recycle();
        } 
      }
      
      public boolean updateExtras(CustomTabsCallback callback, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          if (extras != null) {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          } 
          if (!this.remote.transact(10, data, reply, 0) && ServiceStub.getDefaultImpl() != null)
            return ServiceStub.getDefaultImpl().updateExtras(callback, extras);
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      public boolean warmup(long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
          data.writeLong(flags);
          if (!this.remote.transact(2, data, reply, 0) && ServiceStub.getDefaultImpl() != null)
            return ServiceStub.getDefaultImpl().warmup(flags);
          reply.readException();
          return (reply.readInt() != 0);
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
}
