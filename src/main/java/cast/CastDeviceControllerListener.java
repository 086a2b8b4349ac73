/*
 * Callback interface for events from a cast device controller, declared as a binder interface so
 * another process can call it. Each method may throw RemoteException.
 * CastDeviceControllerListenerStub decodes incoming transactions and routes each one to one of
 * these methods.
 */
package cast;

import android.os.IInterface;
import android.os.RemoteException;

import castapi.AppMetadata;

public interface CastDeviceControllerListener extends IInterface {
    void onActiveInputChanged(int i) throws RemoteException;

    void onApplicationConnected(AppMetadata applicationMetadata, String sessionId, String applicationStatus, boolean wasLaunched) throws RemoteException;

    void onApplicationDisconnected(int i) throws RemoteException;

    void onApplicationStopped(int i) throws RemoteException;

    void onBinaryMessage(String namespace, byte[] payload) throws RemoteException;

    void onConnectionState(int i) throws RemoteException;

    void onDisconnected(int i) throws RemoteException;

    void onError(int i) throws RemoteException;

    /**
     * The stub fills these from transaction code 10, reading the sender id, then the sequence
     * number, then the error code.
     */
    void onMessageReceived(String senderId, long sequenceNumber, int errorCode) throws RemoteException;

    void onMetadataChanged(DeviceMetadata metadata) throws RemoteException;

    void onRequestCompleted(String namespace, long requestId) throws RemoteException;

    void onStandbyChanged(int i) throws RemoteException;

    void onStatusUpdated(DeviceStatus status) throws RemoteException;

    void onTextMessage(String namespace, String payload) throws RemoteException;

    void onVolumeChanged(String namespace, double level, boolean muted) throws RemoteException;
}
