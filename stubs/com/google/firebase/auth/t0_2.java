// Stand-in for Firebase Auth's internal credential of a provider's web sign-in (com.google.firebase
// is not served), under the name the project uses for it: the provider and its tokens, made from
// the verify-assertion request and parcelled as that request is (fields 1 to 3).
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_auth_api.l_2;

public class t0_2 extends AuthCredential implements Parcelable {
    public static final Parcelable.Creator<t0_2> CREATOR = new Parcelable.Creator<t0_2>() {
        @Override
        public t0_2 createFromParcel(Parcel parcel) {
            return n0(l_2.CREATOR.createFromParcel(parcel));
        }

        @Override
        public t0_2[] newArray(int size) {
            return new t0_2[size];
        }
    };

    t0_2(String provider, String idToken, String accessToken) {
        super(provider, idToken, accessToken);
    }

    @NonNull
    public static t0_2 n0(@NonNull l_2 request) {
        return new t0_2(request.getProviderId(), request.getIdToken(), request.getAccessToken());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        new l_2(provider, idToken, accessToken).writeToParcel(parcel, flags);
    }
}
