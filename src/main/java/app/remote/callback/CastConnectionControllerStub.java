/*
 * Unpacks binder transactions for the cast connection controller and forwards them to the
 * ICastConnectionController methods a subclass implements. Codes 1 to 3 carry application and
 * session ids, and code 2 also carries a typed ConnectionOptions. Code 4 carries an int error
 * code. Each of these cases checks that no data remains, calls the method, then writes the
 * no-exception header. Code 5 only reports the Play services version code.
 */
package app.remote.callback;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteStub;
import castcore.ConnectionOptions;

public abstract class CastConnectionControllerStub extends RemoteStub implements ICastConnectionController {
    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    @Override
    protected final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Locals are declared once and reused across cases because a switch shares one scope, so
        // code 3 reassigns the sessionId declared in code 1.
        switch (code) {
            case 1:
                String applicationId = data.readString();
                // Code 1 reads two strings in a fixed order: the application id first, then the
                // session id. Swapping them on either side mixes the values up.
                String sessionId = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                this.joinApplication(applicationId, sessionId);
                reply.writeNoException();
                break;
            case 2:
                applicationId = data.readString();
                // The options follow the application id as a typed object read with
                // ConnectionOptions.CREATOR, so the sender must write them in that order with a
                // matching typed write.
                ConnectionOptions connectionOptions = ParcelHelper.readTypedObject(data, ConnectionOptions.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.launchApplication(applicationId, connectionOptions);
                reply.writeNoException();
                break;
            case 3:
                sessionId = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                this.stopApplication(sessionId);
                reply.writeNoException();
                break;
            case 4:
                int errorCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                this.onErrorCode(errorCode);
                reply.writeNoException();
                break;
            case 5:
                reply.writeNoException();
                // Code 5 takes no arguments and replies with the Play services version code.
                reply.writeInt(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                break;
            default:
                // Any other code returns false, marking the transaction as not handled here.
                return false;
        }

        return true;
    }
}
