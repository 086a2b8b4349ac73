package app.remote.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import client.SessionClient;
import com.google.android.gms.internal.cast.BaseProxy;
import com.google.android.gms.internal.cast.ParcelHelper;
import options.CastOptions;

/**
 * Each method writes its arguments in a fixed order and sends them under its own transaction code.
 * The receiving side must read the arguments in that same order.
 */
public final class CastSessionProxy extends BaseProxy implements SessionCallback {
    CastSessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void onStateChanged(boolean isConnected, int proxyState) throws RemoteException {
        // The boolean is written with ParcelHelper, and the int follows it. The reader must
        // consume them in that order.
        Parcel parcel = this.obtainData();
        ParcelHelper.writeBoolean(parcel, isConnected);
        // The state argument is not sent; 0 is always written.
        parcel.writeInt(0);
        this.sendTransaction(6, parcel);
    }

    @Override
    public final void onError(int error) throws RemoteException {
        Parcel parcel = this.obtainData();
        parcel.writeInt(error);
        this.sendTransaction(2, parcel);
    }

    @Override
    public final void onResult(Bundle info) throws RemoteException {
        Parcel parcel = this.obtainData();
        // The bundle argument is not sent; null is always written.
        ParcelHelper.writeTypedObject(parcel, null);
        this.sendTransaction(1, parcel);
    }

    @Override
    public final void onAttach(SessionClient client) throws RemoteException {
        Parcel parcel = this.obtainData();
        // The client is written as a typed object, so the receiver reads it with the matching
        // creator.
        ParcelHelper.writeTypedObject(parcel, client);
        this.sendTransaction(3, parcel);
    }

    @Override
    public final void onProgress(int progress) throws RemoteException {
        Parcel parcel = this.obtainData();
        parcel.writeInt(progress);
        this.sendTransaction(5, parcel);
    }

    @Override
    public final void onSubscribe(CastOptions options, String appId, String sessionId, boolean hostControlsCall) throws RemoteException {
        // Code 4 writes the options, the app id, the session id and the flag, in that order.
        Parcel parcel = this.obtainData();
        ParcelHelper.writeTypedObject(parcel, options);
        parcel.writeString(appId);
        parcel.writeString(sessionId);
        ParcelHelper.writeBoolean(parcel, hostControlsCall);
        this.sendTransaction(4, parcel);
    }
}
