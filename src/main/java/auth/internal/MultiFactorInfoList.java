/*
 * Carries a list of phone second factors through a Parcel in the SafeParcelable format.
 * writeToParcel writes the list as typed field 1 inside an object header. CREATOR walks the fields
 * up to the header's end, reads field 1 as PhoneMultiFactorInfo entries and skips every other id,
 * so the writer and the reader must agree on that id.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's phone second factors, parcelled as field 1.
 */
public final class MultiFactorInfoList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MultiFactorInfoList> CREATOR = new Parcelable.Creator<MultiFactorInfoList>() {
        @Override // android.os.Parcelable.Creator
        public MultiFactorInfoList createFromParcel(Parcel parcel) {
            // Starts as an empty list, so a parcel without field 1 yields an empty list rather
            // than null.
            List factors = new ArrayList();
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // If field 1 appears twice, the later list replaces the earlier one.
                if (SafeParcelReader.getFieldId(header) == 1) {
                    factors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Fails when reading did not stop exactly at the object's recorded end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MultiFactorInfoList(factors);
        }

        @Override // android.os.Parcelable.Creator
        public MultiFactorInfoList[] newArray(int i) {
            return new MultiFactorInfoList[i];
        }
    };
    private final List factors;

    public MultiFactorInfoList(List factors) {
        // The given list is kept as is, and getFactors returns that same instance.
        this.factors = factors;
    }

    public final List getFactors() {
        return this.factors;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null list writes no field, and the reader then falls back to its
        // empty list.
        SafeParcelWriter.writeTypedList(parcel, 1, this.factors, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
