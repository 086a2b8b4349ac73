package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads ProviderData from numbered fields. Unknown ids are skipped, missing strings stay null, and
 * field 7 defaults to false.
 */
public final class ProviderDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        String sixth = null;
        boolean seventh = false;
        String eighth = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    fourth = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    fifth = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    sixth = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    seventh = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    eighth = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order is not the field order, because fields 3 and 5 trade places: 1, 2, 5,
        // 4, 3, 6, 7, 8. Keep this in step with how ProviderData writes them.
        return new ProviderData(first, second, fifth, fourth, third, sixth, seventh, eighth);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ProviderData[i];
    }
}
