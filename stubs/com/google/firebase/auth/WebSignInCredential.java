// Stand-in for Firebase Auth's internal credential of a provider's web sign-in (com.google.firebase
// is not served): the provider and its tokens, made from the verify-assertion request and parcelled
// as that request is (fields 1 to 3).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

public class WebSignInCredential extends AuthCredential implements Parcelable {
    public static final Parcelable.Creator<WebSignInCredential> CREATOR = new Parcelable.Creator<WebSignInCredential>() {
        @Override
        public WebSignInCredential createFromParcel(Parcel parcel) {
            return fromRequest(VerifyAssertionRequest.CREATOR.createFromParcel(parcel));
        }

        @Override
        public WebSignInCredential[] newArray(int size) {
            return new WebSignInCredential[size];
        }
    };

    WebSignInCredential(String provider, String idToken, String accessToken) {
        super(provider, idToken, accessToken);
    }

    @NonNull
    public static WebSignInCredential fromRequest(@NonNull VerifyAssertionRequest request) {
        return new WebSignInCredential(request.getProviderId(), request.getIdToken(), request.getAccessToken());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        new VerifyAssertionRequest(provider, idToken, accessToken).writeToParcel(parcel, flags);
    }
}
