package app.remote.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteProxy;
import castapi.AppMetadata;
import session.SessionClient;

/**
 * Each method writes its arguments in a fixed order and sends them under its own transaction code.
 * The receiving side must read the arguments in that same order.
 */
public final class CastSessionProxy extends RemoteProxy implements SessionCallback {
    CastSessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void onStateChanged(boolean isConnected, int proxyState) throws RemoteException {
        // The boolean is written with ParcelHelper, and the int follows it. The reader must
        // consume them in that order.
        Parcel parcel = this.newRequest();
        ParcelHelper.writeBoolean(parcel, isConnected);
        parcel.writeInt(proxyState);
        this.transact(6, parcel);
    }

    @Override
    public final void onError(int error) throws RemoteException {
        Parcel parcel = this.newRequest();
        parcel.writeInt(error);
        this.transact(2, parcel);
    }

    @Override
    public final void onResult(Bundle info) throws RemoteException {
        Parcel parcel = this.newRequest();
        ParcelHelper.writeTypedObject(parcel, info);
        this.transact(1, parcel);
    }

    @Override
    public final void onAttach(SessionClient client) throws RemoteException {
        Parcel parcel = this.newRequest();
        // The client is written as a typed object, so the receiver reads it with the matching
        // creator.
        ParcelHelper.writeTypedObject(parcel, client);
        this.transact(3, parcel);
    }

    @Override
    public final void onProgress(int progress) throws RemoteException {
        Parcel parcel = this.newRequest();
        parcel.writeInt(progress);
        this.transact(5, parcel);
    }

    @Override
    public final void onSubscribe(AppMetadata options, String appId, String sessionId, boolean hostControlsCall) throws RemoteException {
        // Code 4 writes the options, the app id, the session id and the flag, in that order.
        Parcel parcel = this.newRequest();
        ParcelHelper.writeTypedObject(parcel, options);
        parcel.writeString(appId);
        parcel.writeString(sessionId);
        ParcelHelper.writeBoolean(parcel, hostControlsCall);
        this.transact(4, parcel);
    }
}
