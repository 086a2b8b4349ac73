// Stand-in for Firebase Auth's AuthResult (com.google.firebase is not served): the outcome of a
// successful sign-in.
package com.google.firebase.auth;

import android.os.Parcelable;

import androidx.annotation.Nullable;

public interface AuthResult extends Parcelable {
    @Nullable
    FirebaseUser getUser();

    @Nullable
    AdditionalUserInfo getAdditionalUserInfo();

    @Nullable
    AuthCredential getCredential();
}
