/*
 * Handles binder transactions for the session provider by forwarding them to the ISessionProvider
 * methods a subclass implements. Code 1 reads an id and returns the created session as a strong
 * binder. Codes 2 and 3 return the recoverable flag and the category, and code 4 returns the Play
 * services version code. Any other code returns false.
 */
package app.remote.callback;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.cast.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

import app.remote.binder.RemoteStub;

public abstract class SessionProviderStub extends RemoteStub implements ISessionProvider {
    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override
    protected final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // The string read here is passed to createSession as its sessionId parameter, even
                // though the local variable is named category.
                String category = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                IObjectWrapper session = this.createSession(category);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, session);
                break;
            case 2:
                boolean isSessionRecoverable = this.isSessionRecoverable();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, isSessionRecoverable);
                break;
            case 3:
                category = this.getCategory();
                reply.writeNoException();
                reply.writeString(category);
                break;
            case 4:
                reply.writeNoException();
                reply.writeInt(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                break;
            default:
                return false;
        }

        return true;
    }
}
