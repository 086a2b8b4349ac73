/*
 * Dispatches incoming binder transactions for the app visibility listener interface to the
 * abstract callbacks a subclass supplies. The constructor hands the interface descriptor to
 * RemoteStub, and onCustomTransact maps each transaction code to one method and then writes the
 * no-exception header before any result.
 */
package app.remote.callback;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.cast.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

import app.remote.binder.RemoteStub;

public abstract class AppVisibilityListenerStub extends RemoteStub implements IAppVisibilityListener {
    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    }

    @Override
    protected final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes outside 1 to 4 return false to report the transaction as not handled. Code 1
        // writes the wrapper from getWrappedApp as a strong binder.
        switch (code) {
            case 1:
                IObjectWrapper wrappedApp = this.getWrappedApp();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, wrappedApp);
                break;
            case 2:
                this.onAppBecameHidden();
                reply.writeNoException();
                break;
            case 3:
                this.onAppBecameVisible();
                reply.writeNoException();
                break;
            case 4:
                // Code 4 reads nothing and replies with the Play services version code.
                reply.writeNoException();
                reply.writeInt(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                break;
            default:
                return false;
        }

        return true;
    }
}
