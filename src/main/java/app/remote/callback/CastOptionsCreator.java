package app.remote.callback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import castcore.ConnectionOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Field ids read here (2 to 15) must stay in step with those written by CastOptions.writeToParcel.
 */
public final class CastOptionsCreator implements Parcelable.Creator<CastOptions> {
    @Override
    public final CastOptions createFromParcel(Parcel parcel) {
        // The returned position marks the end of this object. Fields are read until the parcel
        // position reaches it.
        int headerStart = SafeParcelReader.validateObjectHeader(parcel);

        // These are defaults for fields absent from the parcel. If field 13 is missing,
        // additionalFeatures stays null and reaches the constructor as null.
        String applicationId = null;
        ArrayList<String> supportedNamespaces = null;
        boolean isDebug = false;
        ConnectionOptions connectionOptions = null;
        boolean enableLogging = false;
        CastMediaOptions notificationOptions = null;
        boolean notificationEnabled = false;
        double volume = 0.0d;
        boolean enableAutoJoin = false;
        boolean isGroup = false;
        boolean enableResume = false;
        ArrayList<String> additionalFeatures = null;
        boolean allowGuest = false;
        int navigationMode = 0;

        while (parcel.dataPosition() < headerStart) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 2: {
                    applicationId = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    supportedNamespaces = SafeParcelReader.createStringList(parcel, header);
                    break;
                }
                case 4: {
                    isDebug = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 5: {
                    connectionOptions = SafeParcelReader.createParcelable(parcel, header, ConnectionOptions.CREATOR);
                    break;
                }
                case 6: {
                    enableLogging = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 7: {
                    notificationOptions = SafeParcelReader.createParcelable(parcel, header, CastMediaOptions.CREATOR);
                    break;
                }
                case 8: {
                    notificationEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 9: {
                    volume = SafeParcelReader.readDouble(parcel, header);
                    break;
                }
                case 10: {
                    enableAutoJoin = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 11: {
                    isGroup = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 12: {
                    enableResume = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 13: {
                    additionalFeatures = SafeParcelReader.createStringList(parcel, header);
                    break;
                }
                case 14: {
                    allowGuest = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 15: {
                    navigationMode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    // Unrecognised field ids are skipped, so parcels carrying extra fields still
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Runs after the loop to check the read position against the object's end.
        SafeParcelReader.ensureAtEnd(parcel, headerStart);

        // The argument order is what maps fields to CastOptions. The local names differ from the
        // target fields: isDebug becomes resumeSavedSession, enableLogging becomes
        // stopReceiverOnEnd, isGroup becomes castChannelEnabled, and allowGuest becomes
        // enableDeviceSelection.
        return new CastOptions(
                applicationId,
                supportedNamespaces,
                isDebug,
                connectionOptions,
                enableLogging,
                notificationOptions,
                notificationEnabled,
                volume,
                enableAutoJoin,
                isGroup,
                enableResume,
                additionalFeatures,
                allowGuest,
                navigationMode
        );
    }

    @Override
    public final CastOptions[] newArray(int size) {
        return new CastOptions[size];
    }
}
