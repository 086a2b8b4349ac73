// Stand-in for Firebase Auth's AdditionalUserInfo (com.google.firebase is not served): the provider's
// profile of the signed-in user.
package com.google.firebase.auth;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Map;

public interface AdditionalUserInfo extends Parcelable {
    @Nullable
    Map<String, Object> getProfile();
}
