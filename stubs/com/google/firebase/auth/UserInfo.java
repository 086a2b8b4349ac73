// Stand-in for Firebase Auth's UserInfo (com.google.firebase is not served): a user's entry at one
// identity provider.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserInfo {
    @NonNull
    String getUid();

    @NonNull
    String getProviderId();

    @Nullable
    String getEmail();

    @Nullable
    String getDisplayName();

    @Nullable
    Uri getPhotoUrl();
}
