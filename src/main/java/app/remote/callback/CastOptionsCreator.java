/*
 * Rebuilds a CastOptions from a Parcel written by CastOptions.writeToParcel. It validates the
 * object header to learn where the object ends, then reads tagged fields one at a time up to that
 * position and stores each one in a local variable chosen by its numeric id. Finally it passes all
 * the locals to the CastOptions constructor, which fills in defaults for a null receiver id,
 * namespace list or launch options. The ids here must match the ones the writer uses.
 */
package app.remote.callback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import castcore.ConnectionOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CastOptionsCreator implements Parcelable.Creator<CastOptions> {
    @Override
    public final CastOptions createFromParcel(Parcel parcel) {
        // validateObjectHeader checks the header and returns the position just past this object,
        // so reading stops there even if the parcel holds more data after it.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // These are defaults for fields absent from the parcel. If field 13 is missing,
        // supportedAdditionalFeatures stays null and reaches the constructor as null.
        String receiverApplicationId = null;
        ArrayList<String> supportedNamespaces = null;
        boolean resumeSavedSession = false;
        ConnectionOptions connectionOptions = null;
        // Absent booleans read as false, so a parcel without field 6 gives stopReceiverOnEnd
        // false, even though Builder defaults it to true.
        boolean stopReceiverOnEnd = false;
        CastMediaOptions castMediaOptions = null;
        boolean mediaControlNotifications = false;
        double volumeDeltaThreshold = 0.0d;
        boolean enableAutoJoin = false;
        boolean castChannelEnabled = false;
        boolean enableSessionRecovery = false;
        ArrayList<String> supportedAdditionalFeatures = null;
        boolean enableDeviceSelection = false;
        int capabilityFlags = 0;

        while (parcel.dataPosition() < end) {
            // Each header packs a field id and a size; getFieldId extracts the id used for
            // dispatch, and the read methods use the size to advance.
            int header = SafeParcelReader.readHeader(parcel);

            // If an id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: {
                    receiverApplicationId = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    supportedNamespaces = SafeParcelReader.createStringList(parcel, header);
                    break;
                }
                case 4: {
                    resumeSavedSession = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 5: {
                    connectionOptions = SafeParcelReader.createParcelable(parcel, header, ConnectionOptions.CREATOR);
                    break;
                }
                case 6: {
                    stopReceiverOnEnd = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 7: {
                    castMediaOptions = SafeParcelReader.createParcelable(parcel, header, CastMediaOptions.CREATOR);
                    break;
                }
                case 8: {
                    mediaControlNotifications = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 9: {
                    volumeDeltaThreshold = SafeParcelReader.readDouble(parcel, header);
                    break;
                }
                case 10: {
                    enableAutoJoin = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 11: {
                    castChannelEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 12: {
                    enableSessionRecovery = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 13: {
                    supportedAdditionalFeatures = SafeParcelReader.createStringList(parcel, header);
                    break;
                }
                case 14: {
                    enableDeviceSelection = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 15: {
                    capabilityFlags = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    // Unknown ids are skipped by their recorded size, so a parcel from a writer
                    // with extra fields can still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // ensureAtEnd throws if reading ended anywhere other than the end position from the
        // header, which catches a field whose size overran the object.
        SafeParcelReader.ensureAtEnd(parcel, end);

        // The argument order is what maps fields to CastOptions.
        return new CastOptions(
                receiverApplicationId,
                supportedNamespaces,
                resumeSavedSession,
                connectionOptions,
                stopReceiverOnEnd,
                castMediaOptions,
                mediaControlNotifications,
                volumeDeltaThreshold,
                enableAutoJoin,
                castChannelEnabled,
                enableSessionRecovery,
                supportedAdditionalFeatures,
                enableDeviceSelection,
                capabilityFlags
        );
    }

    @Override
    public final CastOptions[] newArray(int size) {
        // Required by Parcelable.Creator; returns an array of the given length filled with nulls.
        return new CastOptions[size];
    }
}
