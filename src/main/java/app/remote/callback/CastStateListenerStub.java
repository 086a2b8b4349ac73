/*
 * Receives ICastStateListener binder calls and dispatches them to onCastStateChanged and
 * getWrapper, which a subclass supplies.
 */
package app.remote.callback;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.cast.ParcelHelper;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.remote.binder.RemoteStub;

public abstract class CastStateListenerStub extends RemoteStub implements CastStateListener {
    public CastStateListenerStub() {
        super("com.google.android.gms.cast.framework.ICastStateListener");
    }

    // Code 1 returns the wrapper, 2 delivers a state change, 3 reports the interface version.
    @Override
    protected final boolean onCustomTransact(int code, Parcel source, Parcel target, int flags) throws RemoteException {
        IObjectWrapper wrapper;
        int state;
        if (code != 1) {
            if (code == 2) {
                state = source.readInt();
                ParcelHelper.enforceNoDataAvail(source);
                onCastStateChanged(state);
                // writeNoException comes after the callback, so an exception thrown by
                // onCastStateChanged propagates instead of a success reply being written.
                target.writeNoException();
                return true;
            }
            if (code == 3) {
                target.writeNoException();
                target.writeInt(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                return true;
            }
            // Any other code returns false and stays unhandled.
            return false;
        }
        wrapper = getWrapper();
        // The reply is the no-exception marker followed by the wrapper, written as a strong
        // binder.
        target.writeNoException();
        ParcelHelper.writeStrongInterface(target, wrapper);
        return true;
    }
}
