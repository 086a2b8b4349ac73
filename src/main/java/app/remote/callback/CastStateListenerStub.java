package app.remote.callback;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.b0_2;
import com.google.android.gms.internal.cast.u0_2;

import dynamic.WrappedObject;

/**
 * Binder stub for ICastStateListener. The descriptor passed to super names the interface that
 * incoming transactions are checked against.
 */
public abstract class CastStateListenerStub extends b0_2 implements CastStateListener {
    public CastStateListenerStub() {
        super("com.google.android.gms.cast.framework.ICastStateListener");
    }

    // Code 1 returns the wrapper, 2 delivers a state change, 3 reports the interface version.
    @Override
    protected final boolean z(int code, Parcel source, Parcel target, int flags) throws RemoteException {
        WrappedObject wrapper;
        int state;
        if (code != 1) {
            if (code == 2) {
                state = source.readInt();
                u0_2.b(source);
                onCastStateChanged(state);
                target.writeNoException();
                return true;
            }
            if (code == 3) {
                target.writeNoException();
                target.writeInt(12451000);
                return true;
            }
            // Unknown codes return false, so the transaction is left unhandled.
            return false;
        }
        wrapper = getWrapper();
        // The no-exception header goes before the payload because the caller reads it first.
        target.writeNoException();
        u0_2.f(target, wrapper);
        return true;
    }
}
