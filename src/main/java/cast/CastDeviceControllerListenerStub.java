/*
 * Abstract binder stub that turns each incoming transaction into a call on the matching
 * CastDeviceControllerListener method. The descriptor string passed to the super constructor names
 * the interface this stub answers for. Subclasses supply the callback bodies. onCustomTransact
 * reads the arguments from the Parcel in the order the sender wrote them and checks for leftover
 * data before it dispatches.
 */
package cast;

import android.os.Parcel;
import android.os.RemoteException;

import castapi.AppMetadata;

import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteStub;

public abstract class CastDeviceControllerListenerStub extends RemoteStub implements CastDeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    // Dispatches an incoming transaction code to the matching listener method.
    @Override
    protected final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 15 each map to exactly one callback. Any other code returns false, which
        // reports that this method did not handle the transaction.
        switch (code) {
            case 1: {
                int readInt = data.readInt();
                // The leftover-data check runs after every read and before the callback, so it
                // sees the whole argument list before onDisconnected runs.
                ParcelHelper.enforceNoDataAvail(data);
                onDisconnected(readInt);
                return true;
            }
            case 2: {
                // Fields are read in the sender's write order: a typed AppMetadata, two strings,
                // then a boolean. Reordering any read would misdecode every field after it.
                AppMetadata metadata = ParcelHelper.readTypedObject(data, AppMetadata.CREATOR);
                String sessionId = data.readString();
                String applicationStatus = data.readString();
                boolean wasLaunched = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                onApplicationConnected(metadata, sessionId, applicationStatus, wasLaunched);
                return true;
            }
            case 3: {
                int readInt = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onConnectionState(readInt);
                return true;
            }
            case 4: {
                String namespace = data.readString();
                // The double and the boolean follow the namespace string. Swapping these reads
                // would take the volume level from the wrong bytes.
                double level = data.readDouble();
                boolean muted = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                onVolumeChanged(namespace, level, muted);
                return true;
            }
            case 5: {
                String namespace = data.readString();
                String payload = data.readString();
                ParcelHelper.enforceNoDataAvail(data);
                onTextMessage(namespace, payload);
                return true;
            }
            case 6: {
                String namespace = data.readString();
                // createByteArray reads a length-prefixed array, so the payload arrives with the
                // length it was sent with.
                byte[] payload = data.createByteArray();
                ParcelHelper.enforceNoDataAvail(data);
                onBinaryMessage(namespace, payload);
                return true;
            }
            case 7: {
                int readInt = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onError(readInt);
                return true;
            }
            case 8: {
                int readInt = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onActiveInputChanged(readInt);
                return true;
            }
            case 9: {
                int readInt = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onStandbyChanged(readInt);
                return true;
            }
            case 10: {
                String senderId = data.readString();
                // The long is read before the int, matching the sender's layout of sequence number
                // and then error code.
                long sequenceNumber = data.readLong();
                int errorCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onMessageReceived(senderId, sequenceNumber, errorCode);
                return true;
            }
            case 11: {
                String namespace = data.readString();
                long requestId = data.readLong();
                ParcelHelper.enforceNoDataAvail(data);
                onRequestCompleted(namespace, requestId);
                return true;
            }
            case 12: {
                // DeviceStatus is rebuilt through its CREATOR. Case 13 does the same for
                // DeviceMetadata.
                DeviceStatus status = ParcelHelper.readTypedObject(data, DeviceStatus.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onStatusUpdated(status);
                return true;
            }
            case 13: {
                DeviceMetadata metadata = ParcelHelper.readTypedObject(data, DeviceMetadata.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onMetadataChanged(metadata);
                return true;
            }
            case 14: {
                int readInt = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onApplicationStopped(readInt);
                return true;
            }
            case 15: {
                int readInt = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onApplicationDisconnected(readInt);
                return true;
            }
            default:
                return false;
        }
    }
}
