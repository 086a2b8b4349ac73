/*
 * Holds one provider profile of a user, exposes it through UserInfo and writes it into a Parcel in
 * the SafeParcelable format. The constructor takes the strings in a different order from their
 * parcel field ids. Any reader must therefore map ids to arguments by name, not by position. The
 * photo url is stored as text and becomes a Uri only when it is requested.
 */
package auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One entry of a user at an identity provider ("firebase" for the user's own entry). Parcelled as
 * fields 1 uid, 2 provider id, 3 display name, 4 photo url, 5 email, 6 phone number, 7 email
 * verified, 8 raw user info; ProviderDataCreator reads them back.
 */
public final class ProviderData extends AbstractSafeParcelable implements com.google.firebase.auth.UserInfo {
    /**
     * A separate creator class does the reading, and it must use the same field ids as
     * writeToParcel.
     */
    public static final Parcelable.Creator<ProviderData> CREATOR = new ProviderDataCreator();
    private final String uid;
    private final String providerId;
    private final String email;
    private final String photoUrl;
    private final String displayName;
    private final String phoneNumber;
    private final boolean emailVerified;
    private final String rawUserInfo;

    /**
     * Arguments run uid, provider id, email, photo url, display name, phone number: email is third
     * here but is field 5 in the parcel, and display name is fifth here but is field 3.
     */
    public ProviderData(String uid, String providerId, String email, String photoUrl, String displayName, String phoneNumber, boolean emailVerified, String rawUserInfo) {
        this.uid = uid;
        this.providerId = providerId;
        this.email = email;
        this.photoUrl = photoUrl;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.emailVerified = emailVerified;
        this.rawUserInfo = rawUserInfo;
    }

    @Override // com.google.firebase.auth.UserInfo
    public final String getUid() {
        return this.uid;
    }

    @Override // com.google.firebase.auth.UserInfo
    public final String getProviderId() {
        return this.providerId;
    }

    @Override // com.google.firebase.auth.UserInfo
    public final String getEmail() {
        return this.email;
    }

    @Override // com.google.firebase.auth.UserInfo
    public final String getDisplayName() {
        return this.displayName;
    }

    @Override // com.google.firebase.auth.UserInfo
    public final Uri getPhotoUrl() {
        // Parses on each call, so every call returns a new Uri; a null url stays null and does not
        // become an empty Uri.
        return this.photoUrl == null ? null : Uri.parse(this.photoUrl);
    }

    public final String getRawUserInfo() {
        return this.rawUserInfo;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null string writes no field at all.
        SafeParcelWriter.writeString(parcel, 1, this.uid, false);
        SafeParcelWriter.writeString(parcel, 2, this.providerId, false);
        // Ids follow the UserInfo order, not the constructor's: display name is 3 and photo url is
        // 4.
        SafeParcelWriter.writeString(parcel, 3, this.displayName, false);
        SafeParcelWriter.writeString(parcel, 4, this.photoUrl, false);
        SafeParcelWriter.writeString(parcel, 5, this.email, false);
        SafeParcelWriter.writeString(parcel, 6, this.phoneNumber, false);
        // A boolean is always written, so field 7 is present even when the value is false.
        SafeParcelWriter.writeBoolean(parcel, 7, this.emailVerified);
        SafeParcelWriter.writeString(parcel, 8, this.rawUserInfo, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
