/*
 * Receives binder calls for the session proxy interface and routes each transaction code to an
 * ISessionProxy method that a subclass implements. RemoteStub gets the interface descriptor from
 * the constructor. For the chosen code, onCustomTransact reads the arguments, checks that none are
 * left over, calls the method, and then writes the no-exception header followed by any return
 * value.
 */
package app.remote.callback;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.cast.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

import app.remote.binder.RemoteStub;

public abstract class CallbackStub extends RemoteStub implements ISessionProxy {
    public CallbackStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    @Override
    protected final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 2, 3, 7, 8 and 9 each read one typed Bundle, so they differ only in which method
        // they call. Any other code returns false to report the transaction as not handled.
        switch (code) {
            case 1:
                IObjectWrapper view = this.getView();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, view);
                break;
            case 2:
                Bundle args = ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                // The leftover-data check runs before the callback, so a malformed parcel is
                // detected before initialize has any effect.
                ParcelHelper.enforceNoDataAvail(data);
                this.initialize(args);
                reply.writeNoException();
                break;
            case 3:
                args = ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.update(args);
                reply.writeNoException();
                break;
            case 4:
                boolean muted = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                this.setMuted(muted);
                reply.writeNoException();
                break;
            case 5:
                // The duration is written as a long after the no-exception header, so the caller
                // must read the header first and then readLong.
                long duration = this.getDuration();
                reply.writeNoException();
                reply.writeLong(duration);
                break;
            case 6:
                // Code 6 takes no arguments and replies with the Play services version code.
                reply.writeNoException();
                reply.writeInt(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                break;
            case 7:
                args = ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.handleMessage(args);
                reply.writeNoException();
                break;
            case 8:
                args = ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.resume(args);
                reply.writeNoException();
                break;
            case 9:
                args = ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.suspend(args);
                reply.writeNoException();
                break;
            default:
                return false;
        }

        return true;
    }
}
