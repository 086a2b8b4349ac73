package cast;

import android.os.Parcel;
import android.os.RemoteException;

import castapi.AppMetadata;

import com.google.android.gms.internal.cast.ParcelHelper;

import app.remote.binder.RemoteStub;

/**
 * Server-side stub that unpacks listener transactions. For each code, it must read fields in the
 * same order the sender wrote them.
 */
public abstract class CastDeviceControllerListenerStub extends RemoteStub implements CastDeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    // Dispatches an incoming transaction code to the matching listener method.
    @Override
    protected final boolean onCustomTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // After reading its arguments, each case calls the shared helper on the parcel and only
        // then dispatches. A true result marks the code as handled.
        switch (i) {
            case 1: {
                int readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onDisconnected(readInt);
                return true;
            }
            case 2: {
                // The metadata parcelable is read first, then session id, status and the launched
                // flag, matching the remote write order.
                AppMetadata metadata = ParcelHelper.readTypedObject(parcel, AppMetadata.CREATOR);
                String sessionId = parcel.readString();
                String applicationStatus = parcel.readString();
                boolean wasLaunched = ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                onApplicationConnected(metadata, sessionId, applicationStatus, wasLaunched);
                return true;
            }
            case 3: {
                int readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onConnectionState(readInt);
                return true;
            }
            case 4: {
                String namespace = parcel.readString();
                // The volume level is read before the mute flag. Swapping the two reads would
                // misparse the parcel.
                double level = parcel.readDouble();
                boolean muted = ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                onVolumeChanged(namespace, level, muted);
                return true;
            }
            case 5: {
                String namespace = parcel.readString();
                String payload = parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                onTextMessage(namespace, payload);
                return true;
            }
            case 6: {
                String namespace = parcel.readString();
                // A binary payload arrives as a byte array. Text payloads use readString in case
                // 5.
                byte[] payload = parcel.createByteArray();
                ParcelHelper.enforceNoDataAvail(parcel);
                onBinaryMessage(namespace, payload);
                return true;
            }
            case 7: {
                int readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onError(readInt);
                return true;
            }
            case 8: {
                int readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onActiveInputChanged(readInt);
                return true;
            }
            case 9: {
                int readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onStandbyChanged(readInt);
                return true;
            }
            // The fields arrive as senderId, then a long sequence number, then an int error code.
            case 10: {
                String senderId = parcel.readString();
                long sequenceNumber = parcel.readLong();
                int errorCode = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onMessageReceived(senderId, sequenceNumber, errorCode);
                return true;
            }
            case 11: {
                String namespace = parcel.readString();
                long requestId = parcel.readLong();
                ParcelHelper.enforceNoDataAvail(parcel);
                onRequestCompleted(namespace, requestId);
                return true;
            }
            case 12: {
                // These parcelables are created through their CREATOR, using the same parcel
                // helper as AppMetadata.
                DeviceStatus status = ParcelHelper.readTypedObject(parcel, DeviceStatus.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onStatusUpdated(status);
                return true;
            }
            case 13: {
                DeviceMetadata metadata = ParcelHelper.readTypedObject(parcel, DeviceMetadata.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onMetadataChanged(metadata);
                return true;
            }
            case 14: {
                int readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onApplicationStopped(readInt);
                return true;
            }
            case 15: {
                int readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onApplicationDisconnected(readInt);
                return true;
            }
            // Returning false for unknown codes leaves them to the base class handling.
            default:
                return false;
        }
    }
}
