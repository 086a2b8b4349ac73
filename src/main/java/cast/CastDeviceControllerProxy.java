package cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import castapi.AppLaunchOptions;
import castapi.SessionJoinOptions;

import com.google.android.gms.internal.cast.u0_2;

/**
 * Client-side binder proxy for the cast device controller interface. Each method writes its
 * arguments in a fixed order and sends them under a fixed transaction code. Both the order and the
 * code must match the remote side exactly, or the call lands on the wrong method.
 */
public final class CastDeviceControllerProxy extends com.google.android.gms.internal.cast.a_2 {
    CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    public final void leaveChannel(String name) throws RemoteException {
        Parcel z = z();
        z.writeString(name);
        F3(11, z);
    }

    public final void disconnect() throws RemoteException {
        F3(17, z());
    }

    public final void connect() throws RemoteException {
        F3(1, z());
    }

    public final void sendMessage(String namespace, String payload, long cookie) throws RemoteException {
        Parcel z = z();
        z.writeString(namespace);
        z.writeString(payload);
        z.writeLong(cookie);
        F3(9, z);
    }

    /**
     * The booleans go through the shared parcel helper rather than a raw writeInt, so that they
     * are encoded the way the stub reads them back.
     */
    public final void setVolume(boolean muted, double level, boolean fromSystem) throws RemoteException {
        Parcel z = z();
        u0_2.c(z, muted);
        z.writeDouble(level);
        u0_2.c(z, fromSystem);
        F3(8, z);
    }

    public final void unregisterChannel(String name) throws RemoteException {
        Parcel z = z();
        z.writeString(name);
        F3(12, z);
    }

    /**
     * The listener is written as a binder object, so the remote side can call it back across
     * processes.
     */
    public final void setListener(CastDeviceControllerListener listener) throws RemoteException {
        Parcel z = z();
        u0_2.f(z, listener);
        F3(18, z);
    }

    public final void stopApplication(String sessionId) throws RemoteException {
        Parcel z = z();
        z.writeString(sessionId);
        F3(5, z);
    }

    /**
     * Argument order is appId, then the options string, then the parcelable launch options.
     * Transaction 14.
     */
    public final void launchApplication(String appId, String options, AppLaunchOptions launchOptions) throws RemoteException {
        Parcel z = z();
        z.writeString(appId);
        z.writeString(options);
        u0_2.d(z, launchOptions);
        F3(14, z);
    }

    public final void getStatus() throws RemoteException {
        F3(19, z());
    }

    /**
     * Transaction 13. The parcelable is written after the app id.
     */
    public final void joinSession(String appId, SessionJoinOptions joinOptions) throws RemoteException {
        Parcel z = z();
        z.writeString(appId);
        u0_2.d(z, joinOptions);
        F3(13, z);
    }
}
