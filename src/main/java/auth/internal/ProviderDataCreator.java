/*
 * Rebuilds a ProviderData from a SafeParcel-encoded Parcel. It reads string fields 1 to 6 and 8
 * and a boolean at field 7, then passes them to the constructor.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProviderDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String uid = null;
        String providerId = null;
        String displayName = null;
        String photoUrl = null;
        String email = null;
        String phoneNumber = null;
        // Absent fields keep these defaults: null for the strings and false for the verified flag.
        boolean emailVerified = false;
        String rawUserInfo = null;
        // The returned value is the end position of this object's data, which bounds the loop
        // below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    uid = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    providerId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    photoUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    emailVerified = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    rawUserInfo = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 8 are skipped, so extra fields do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the constructor's order, not the field ids: field 5 (email) goes third
        // and field 3 (display name) fifth. Swapping them here would silently mix the two values.
        return new ProviderData(uid, providerId, email, photoUrl, displayName, phoneNumber, emailVerified, rawUserInfo);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ProviderData[i];
    }
}
