/*
 * Implements AuthResult over a FirebaseUserImpl plus additional user info and a credential. It
 * parcels them as fields 1, 2 and 3, which AuthResultCreator reads back through the package
 * constructor.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class SignInResult implements com.google.firebase.auth.AuthResult {
    public static final Parcelable.Creator<SignInResult> CREATOR = new AuthResultCreator();
    private AdditionalUserInfoImpl additionalUserInfo;
    private com.google.firebase.auth.WebSignInCredential credential;
    private FirebaseUserImpl user;

    public SignInResult(FirebaseUserImpl firebaseUser) {
        this.user = Preconditions.checkNotNull(firebaseUser);
        List list = this.user.getProviders();
        this.additionalUserInfo = null;
        // The last provider with non-empty raw user info wins. For providers "firebase" with none
        // and "p1" and "p2" both with info, the result comes from "p2".
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(((ProviderData) list.get(i)).getRawUserInfo())) {
                this.additionalUserInfo = new AdditionalUserInfoImpl(((ProviderData) list.get(i)).getProviderId(), ((ProviderData) list.get(i)).getRawUserInfo(), firebaseUser.isTokenRefreshed());
            }
        }
        if (this.additionalUserInfo == null) {
            // With no provider info, only the token-refreshed flag is carried.
            this.additionalUserInfo = new AdditionalUserInfoImpl(firebaseUser.isTokenRefreshed());
        }
        // The credential is the user's pending one, which may be null.
        this.credential = firebaseUser.getPendingCredential();
    }

    /**
     * No null checks here, because the creator may pass null for any field it did not find in the
     * parcel.
     */
    SignInResult(FirebaseUserImpl firebaseUserImpl, AdditionalUserInfoImpl additionalUserInfo, com.google.firebase.auth.WebSignInCredential credential) {
        this.user = firebaseUserImpl;
        this.additionalUserInfo = additionalUserInfo;
        this.credential = credential;
    }

    @Override // com.google.firebase.auth.AuthResult
    public final com.google.firebase.auth.AdditionalUserInfo getAdditionalUserInfo() {
        return this.additionalUserInfo;
    }

    @Override // com.google.firebase.auth.AuthResult
    public final com.google.firebase.auth.AuthCredential getCredential() {
        return this.credential;
    }

    @Override // com.google.firebase.auth.AuthResult
    public final com.google.firebase.auth.FirebaseUser getUser() {
        return this.user;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With allowNull false, a null field is left out of the parcel, and the reader then leaves
        // it null.
        SafeParcelWriter.writeParcelable(parcel, 1, this.user, i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.additionalUserInfo, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.credential, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
