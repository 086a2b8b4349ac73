/*
 * Rebuilds a SignInResult from a SafeParcel-encoded Parcel. Field 1 becomes the user, 2 the
 * additional user info and 3 the pending credential, which are the ids SignInResult.writeToParcel
 * writes.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        FirebaseUserImpl firebaseUserImpl = null;
        AdditionalUserInfoImpl additionalUserInfo = null;
        com.google.firebase.auth.WebSignInCredential credential = null;
        // Fields may arrive in any order, and an id that never appears leaves its value null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firebaseUserImpl = SafeParcelReader.createParcelable(parcel, header, FirebaseUserImpl.CREATOR);
            } else if (fieldId == 2) {
                additionalUserInfo = SafeParcelReader.createParcelable(parcel, header, AdditionalUserInfoImpl.CREATOR);
            } else if (fieldId != 3) {
                // Unknown ids are skipped rather than failing the whole read.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                credential = SafeParcelReader.createParcelable(parcel, header, com.google.firebase.auth.WebSignInCredential.CREATOR);
            }
        }
        // Throws if the read position did not land exactly on the header's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResult(firebaseUserImpl, additionalUserInfo, credential);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SignInResult[i];
    }
}
