/*
 * Sends session callbacks across a binder to the remote ICastSession object. Each method takes a
 * fresh request parcel from RemoteProxy, writes its arguments in a fixed order and transacts it
 * under a fixed code. That code and order must match what the receiving side reads. The codes run
 * from 1 to 6 but do not follow method order.
 */
package app.remote.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteProxy;
import castapi.AppMetadata;
import session.SessionClient;

public final class CastSessionProxy extends RemoteProxy implements SessionCallback {
    CastSessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void onStateChanged(boolean isConnected, int proxyState) throws RemoteException {
        Parcel parcel = this.newRequest();
        ParcelHelper.writeBoolean(parcel, isConnected);
        parcel.writeInt(proxyState);
        this.transact(6, parcel);
    }

    @Override
    public final void onConnectionSuspended(int cause) throws RemoteException {
        Parcel parcel = this.newRequest();
        parcel.writeInt(cause);
        this.transact(2, parcel);
    }

    @Override
    public final void onConnected(Bundle info) throws RemoteException {
        Parcel parcel = this.newRequest();
        ParcelHelper.writeTypedObject(parcel, info);
        this.transact(1, parcel);
    }

    @Override
    public final void onConnectionResult(SessionClient result) throws RemoteException {
        Parcel parcel = this.newRequest();
        // The result is written as a typed object, so the receiver reads it with the matching
        // creator.
        ParcelHelper.writeTypedObject(parcel, result);
        this.transact(3, parcel);
    }

    @Override
    public final void onApplicationConnectionFailed(int statusCode) throws RemoteException {
        // The status code travels as a plain int under code 5, separate from the suspension cause
        // sent under code 2.
        Parcel parcel = this.newRequest();
        parcel.writeInt(statusCode);
        this.transact(5, parcel);
    }

    @Override
    public final void onApplicationConnected(AppMetadata applicationMetadata, String sessionId, String applicationStatus, boolean wasLaunched) throws RemoteException {
        // Code 4 writes the metadata, the session id, the application status and the flag, in
        // that order.
        Parcel parcel = this.newRequest();
        ParcelHelper.writeTypedObject(parcel, applicationMetadata);
        parcel.writeString(sessionId);
        parcel.writeString(applicationStatus);
        ParcelHelper.writeBoolean(parcel, wasLaunched);
        this.transact(4, parcel);
    }
}
