/*
 * Sending side for the device controller. Each method packs its arguments into a request Parcel
 * from newRequest and sends it one-way under a fixed transaction code, so calls return without
 * waiting for a reply. The order of writes in each method must match the order in which the remote
 * side reads them. setListener hands over a listener binder that the remote side can call back
 * through.
 */
package cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import castapi.AppLaunchOptions;
import castapi.SessionJoinOptions;

import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteProxy;

public final class CastDeviceControllerProxy extends RemoteProxy {
    CastDeviceControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    public final void leaveChannel(String name) throws RemoteException {
        Parcel data = newRequest();
        data.writeString(name);
        // Code 11 leaves a channel. unregisterChannel sends the same single string under code 12,
        // so only the code tells the two requests apart.
        transactOneway(11, data);
    }

    public final void disconnect() throws RemoteException {
        // Methods without arguments still send a fresh request, which holds only what newRequest
        // writes.
        transactOneway(17, newRequest());
    }

    public final void connect() throws RemoteException {
        transactOneway(1, newRequest());
    }

    public final void sendMessage(String namespace, String payload, long cookie) throws RemoteException {
        Parcel data = newRequest();
        data.writeString(namespace);
        data.writeString(payload);
        // The long goes last: namespace, payload, then cookie is the layout this code 9 request
        // uses.
        data.writeLong(cookie);
        transactOneway(9, data);
    }

    public final void setVolume(boolean muted, double level, boolean fromSystem) throws RemoteException {
        Parcel data = newRequest();
        // Booleans are written through ParcelHelper, which is the same helper the listener stub
        // uses to read its booleans.
        ParcelHelper.writeBoolean(data, muted);
        data.writeDouble(level);
        ParcelHelper.writeBoolean(data, fromSystem);
        transactOneway(8, data);
    }

    public final void unregisterChannel(String name) throws RemoteException {
        Parcel data = newRequest();
        data.writeString(name);
        transactOneway(12, data);
    }

    public final void setListener(CastDeviceControllerListener listener) throws RemoteException {
        Parcel data = newRequest();
        ParcelHelper.writeStrongInterface(data, listener);
        transactOneway(18, data);
    }

    public final void stopApplication(String sessionId) throws RemoteException {
        Parcel data = newRequest();
        data.writeString(sessionId);
        transactOneway(5, data);
    }

    public final void launchApplication(String appId, String options, AppLaunchOptions launchOptions) throws RemoteException {
        Parcel data = newRequest();
        data.writeString(appId);
        data.writeString(options);
        // launchOptions is written as a typed object after the two strings, in the same way
        // joinSession writes its options after the app id.
        ParcelHelper.writeTypedObject(data, launchOptions);
        transactOneway(14, data);
    }

    public final void getStatus() throws RemoteException {
        transactOneway(19, newRequest());
    }

    public final void joinSession(String appId, SessionJoinOptions joinOptions) throws RemoteException {
        Parcel data = newRequest();
        data.writeString(appId);
        ParcelHelper.writeTypedObject(data, joinOptions);
        transactOneway(13, data);
    }
}
