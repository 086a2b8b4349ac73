// Stand-in for Firebase Auth's GoogleAuthProvider (com.google.firebase is not served).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken, accessToken) {
        };
    }
}
