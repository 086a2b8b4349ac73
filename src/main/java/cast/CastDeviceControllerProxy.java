package cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import castapi.AppLaunchOptions;
import castapi.SessionJoinOptions;

import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteProxy;

/**
 * Client-side binder proxy for the cast device controller interface. Each method writes its
 * arguments in a fixed order and sends them under a fixed transaction code. Both the order and the
 * code must match the remote side exactly, or the call lands on the wrong method.
 */
public final class CastDeviceControllerProxy extends RemoteProxy {
    CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    public final void leaveChannel(String name) throws RemoteException {
        Parcel z = newRequest();
        z.writeString(name);
        transactOneway(11, z);
    }

    public final void disconnect() throws RemoteException {
        transactOneway(17, newRequest());
    }

    public final void connect() throws RemoteException {
        transactOneway(1, newRequest());
    }

    public final void sendMessage(String namespace, String payload, long cookie) throws RemoteException {
        Parcel z = newRequest();
        z.writeString(namespace);
        z.writeString(payload);
        z.writeLong(cookie);
        transactOneway(9, z);
    }

    /**
     * The booleans go through the shared parcel helper rather than a raw writeInt, so that they
     * are encoded the way the stub reads them back.
     */
    public final void setVolume(boolean muted, double level, boolean fromSystem) throws RemoteException {
        Parcel z = newRequest();
        ParcelHelper.writeBoolean(z, muted);
        z.writeDouble(level);
        ParcelHelper.writeBoolean(z, fromSystem);
        transactOneway(8, z);
    }

    public final void unregisterChannel(String name) throws RemoteException {
        Parcel z = newRequest();
        z.writeString(name);
        transactOneway(12, z);
    }

    /**
     * The listener is written as a binder object, so the remote side can call it back across
     * processes.
     */
    public final void setListener(CastDeviceControllerListener listener) throws RemoteException {
        Parcel z = newRequest();
        ParcelHelper.writeStrongInterface(z, listener);
        transactOneway(18, z);
    }

    public final void stopApplication(String sessionId) throws RemoteException {
        Parcel z = newRequest();
        z.writeString(sessionId);
        transactOneway(5, z);
    }

    /**
     * Argument order is appId, then the options string, then the parcelable launch options.
     * Transaction 14.
     */
    public final void launchApplication(String appId, String options, AppLaunchOptions launchOptions) throws RemoteException {
        Parcel z = newRequest();
        z.writeString(appId);
        z.writeString(options);
        ParcelHelper.writeTypedObject(z, launchOptions);
        transactOneway(14, z);
    }

    public final void getStatus() throws RemoteException {
        transactOneway(19, newRequest());
    }

    /**
     * Transaction 13. The parcelable is written after the app id.
     */
    public final void joinSession(String appId, SessionJoinOptions joinOptions) throws RemoteException {
        Parcel z = newRequest();
        z.writeString(appId);
        ParcelHelper.writeTypedObject(z, joinOptions);
        transactOneway(13, z);
    }
}
