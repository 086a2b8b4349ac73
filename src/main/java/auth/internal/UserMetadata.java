/*
 * Carries a user's last sign-in and creation times through a Parcel in the SafeParcelable format,
 * as the long fields 1 and 2. writeToParcel writes both inside an object header. CREATOR reads
 * them back by field id up to the header's end and skips any id it does not know.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * When the user last signed in and was created, parcelled as fields 1 and 2.
 */
public final class UserMetadata extends AbstractSafeParcelable implements com.google.firebase.auth.FirebaseUserMetadata {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new Parcelable.Creator<UserMetadata>() {
        @Override // android.os.Parcelable.Creator
        public UserMetadata createFromParcel(Parcel parcel) {
            // Both values default to 0, which is what a parcel missing the field yields.
            long lastSignIn = 0;
            long creation = 0;
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // Fields are matched by id rather than position, so their order in the parcel does
                // not matter.
                int fieldId = SafeParcelReader.getFieldId(header);
                if (fieldId == 1) {
                    lastSignIn = SafeParcelReader.readLong(parcel, header);
                } else if (fieldId == 2) {
                    creation = SafeParcelReader.readLong(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Fails when reading did not stop exactly at the object's recorded end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new UserMetadata(lastSignIn, creation);
        }

        @Override // android.os.Parcelable.Creator
        public UserMetadata[] newArray(int i) {
            return new UserMetadata[i];
        }
    };
    /**
     * Parcel ids must match these fields: field 1 is last sign-in and field 2 is creation.
     * Swapping the ids in either direction would swap the two times without any error.
     */
    private final long lastSignInTimestamp;
    private final long creationTimestamp;

    public UserMetadata(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Longs are always written, so both fields are present even when a value is 0.
        SafeParcelWriter.writeLong(parcel, 1, this.lastSignInTimestamp);
        SafeParcelWriter.writeLong(parcel, 2, this.creationTimestamp);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
