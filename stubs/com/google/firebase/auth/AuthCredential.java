// Stand-in for Firebase Auth's AuthCredential (com.google.firebase is not served): a provider's
// credential to sign in with, holding the provider's tokens as they were handed over.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public abstract class AuthCredential {
    final String provider;
    final String idToken;
    final String accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @NonNull
    public String getProvider() {
        return provider;
    }
}
