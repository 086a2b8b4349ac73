/*
 * Receives the calls a remote tab service makes back into this process and decodes them from
 * binder transactions. CallbackStub's asBinder returns itself, and that binder is what
 * CustomTabsService.newSession and updateExtras send. The remote side then transacts on it, and
 * onTransact checks the descriptor, reads the arguments in the order the sender wrote them and
 * calls the abstract method a subclass implements.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
  void onNavigationEvent(int navigationEvent, Bundle extras) throws RemoteException;
  
  void onExtraCallback(String callbackName, Bundle args) throws RemoteException;
  
  /**
   * Only this call sends data back; its Bundle reaches the caller through the reply of transaction
   * 7.
   */
  Bundle extraCallbackWithResult(String callbackName, Bundle args) throws RemoteException;
  
  void onMessageChannelReady(Bundle extras) throws RemoteException;
  
  void onPostMessage(String message, Bundle extras) throws RemoteException;
  
  void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) throws RemoteException;
  
  public static abstract class CallbackStub extends Binder implements CustomTabsCallback {
    public CallbackStub() {
      // Registers this object under the descriptor, so a queryLocalInterface lookup with that
      // string in the same process finds it directly.
      attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // The binder interface descriptor query
      if (code == IBinder.INTERFACE_TRANSACTION) {
        reply.writeString("android.support.customtabs.ICustomTabsCallback");
        return true;
      }
      switch (code) {
        case 2:
          data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
          // A nullable Bundle arrives as an int flag, followed by the Bundle only when the flag is
          // nonzero; for example, token, 5, 0 yields onNavigationEvent(5, null), and reading out
          // of order would shift every later field.
          onNavigationEvent(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
          break;
        case 3:
          data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
          onExtraCallback(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
          break;
        case 4:
          data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
          onMessageChannelReady(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
          break;
        case 5:
          data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
          onPostMessage(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
          break;
        case 6:
          data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
          // Fields are read in sender order: the relation int, a flagged Uri, the result as an int
          // where nonzero means true, then a flagged Bundle.
          onRelationshipValidationResult(data.readInt(),
              data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null,
              data.readInt() != 0,
              data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
          break;
        case 7: {
          data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
          Bundle result = extraCallbackWithResult(data.readString(),
              data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
          // The caller reads the no-exception marker, then 1 and the Bundle, or 0 when the result
          // is null.
          reply.writeNoException();
          if (result != null) {
            reply.writeInt(1);
            // The flag is PARCELABLE_WRITE_RETURN_VALUE, because the Bundle is being written as a
            // return value.
            result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
          // Any other code, including 1, goes to Binder's default handling, which returns false
          // for codes it does not know.
          return super.onTransact(code, data, reply, flags);
      }
      reply.writeNoException();
      return true;
    }
  }
}
