/*
 * Reads a FirebaseUserImpl back from a SafeParcel. The object header gives the end position. The
 * loop then reads one field header at a time and sends it by number to the matching reader. All
 * twelve values go to the FirebaseUserImpl constructor at the end, and any field absent from the
 * parcel keeps the default set before the loop.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.TokenResponse;

import java.util.List;

/**
 * Rebuilds a FirebaseUserImpl from the numbered fields 1 to 12 written by its writeToParcel.
 */
public final class FirebaseUserCreator implements Parcelable.Creator<FirebaseUserImpl> {
    @Override // android.os.Parcelable.Creator
    public final FirebaseUserImpl createFromParcel(Parcel parcel) {
        // Defaults for absent fields are null for objects and lists and false for tokenRefreshed;
        // cachedAnonymous is a boxed Boolean, so an absent value stays distinct from false.
        TokenResponse tokenResponse = null;
        ProviderData primaryInfo = null;
        String appName = null;
        String type = null;
        List providers = null;
        List providerIds = null;
        String version = null;
        Boolean cachedAnonymous = null;
        UserMetadata metadata = null;
        boolean tokenRefreshed = false;
        com.google.firebase.auth.WebSignInCredential pendingCredential = null;
        MultiFactorInfoList mfaInfo = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each branch must use up exactly its own field, because the next pass reads a header from
        // wherever the previous reader stopped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // Nested values are read with their own CREATOR, taken from the field's
                    // recorded size.
                    tokenResponse = SafeParcelReader.createParcelable(parcel, header, TokenResponse.CREATOR);
                    break;
                case 2:
                    primaryInfo = SafeParcelReader.createParcelable(parcel, header, ProviderData.CREATOR);
                    break;
                case 3:
                    appName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    type = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    // A typed list read element by element with ProviderData.CREATOR, separate
                    // from the single ProviderData in field 2.
                    providers = SafeParcelReader.createTypedList(parcel, header, ProviderData.CREATOR);
                    break;
                case 6:
                    providerIds = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    version = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    // Gives null when the field was written with no value, unlike readBoolean for
                    // field 10, which yields a primitive.
                    cachedAnonymous = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 9:
                    metadata = SafeParcelReader.createParcelable(parcel, header, UserMetadata.CREATOR);
                    break;
                case 10:
                    tokenRefreshed = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    pendingCredential = SafeParcelReader.createParcelable(parcel, header, com.google.firebase.auth.WebSignInCredential.CREATOR);
                    break;
                case 12:
                    mfaInfo = SafeParcelReader.createParcelable(parcel, header, MultiFactorInfoList.CREATOR);
                    break;
                default:
                    // Unknown field numbers are skipped by size, so a parcel from a writer with
                    // more fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when the read position is not exactly at end, for example after a field whose
        // size does not match what was read.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must match the constructor's parameter order; appName and type are
        // both Strings, so swapping them would compile and mix the two values.
        return new FirebaseUserImpl(tokenResponse, primaryInfo, appName, type, providers, providerIds, version, cachedAnonymous, metadata, tokenRefreshed, pendingCredential, mfaInfo);
    }

    @Override // android.os.Parcelable.Creator
    public final FirebaseUserImpl[] newArray(int i) {
        // Arrays for Parcelable.Creator start with every entry null.
        return new FirebaseUserImpl[i];
    }
}
