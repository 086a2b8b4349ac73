/*
 * Receives binder transactions for the session manager listener and dispatches them to the
 * ISessionManagerListener callbacks a subclass implements. Code 1 returns the wrapped session.
 * Codes 2 to 10 each carry a session controller binder followed by at most one value, and code 11
 * reports the Play services version code. Each argument-bearing case reads its arguments in order,
 * checks that no data remains, calls the callback, and only then writes the no-exception header.
 */
package app.remote.callback;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.cast.ParcelHelper;
import com.google.android.gms.dynamic.IObjectWrapper;

import app.remote.binder.RemoteStub;

public abstract class ResultStubBase extends RemoteStub implements ISessionManagerListener {
    public ResultStubBase() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    @Override
    protected final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes map to callbacks in this order: 2 starting, 3 started, 4 start failed, 5 ending, 6
        // ended, 7 resuming, 8 resumed, 9 resume failed, 10 suspended. Any other code returns
        // false as not handled.
        switch (code) {
            case 1:
                IObjectWrapper session = this.getSession();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, session);
                break;
            case 2:
                // The incoming strong binder goes through IObjectWrapper.Stub.asInterface. That
                // gives the local object when the binder lives in this process and a proxy
                // otherwise.
                session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                this.onSessionStarting(session);
                reply.writeNoException();
                break;
            case 3:
                session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                // The session id comes after the binder, and reading them in any other order would
                // misread the parcel.
                String sessionId = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                this.onSessionStarted(session, sessionId);
                reply.writeNoException();
                break;
            case 4:
                session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int errorCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                this.onSessionStartFailed(session, errorCode);
                reply.writeNoException();
                break;
            case 5:
                session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                this.onSessionEnding(session);
                reply.writeNoException();
                break;
            case 6:
                session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                errorCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                this.onSessionEnded(session, errorCode);
                reply.writeNoException();
                break;
            case 7:
                session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                sessionId = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                this.onSessionResuming(session, sessionId);
                reply.writeNoException();
                break;
            case 8:
                session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                // The flag is read through ParcelHelper.readBoolean, so the sender must write it
                // with the matching writeBoolean.
                boolean wasSuspended = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                this.onSessionResumed(session, wasSuspended);
                reply.writeNoException();
                break;
            case 9:
                session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                errorCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                this.onSessionResumeFailed(session, errorCode);
                reply.writeNoException();
                break;
            case 10:
                session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                // The int passed to onSessionSuspended is its reason argument, even though it is
                // read into the errorCode variable reused from earlier cases.
                errorCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                this.onSessionSuspended(session, errorCode);
                reply.writeNoException();
                break;
            case 11:
                // Code 11 takes no arguments. It replies with the Play services version code after
                // the header.
                reply.writeNoException();
                reply.writeInt(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                break;
            default:
                return false;
        }

        return true;
    }
}
