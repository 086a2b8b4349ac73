// Stand-in for Firebase Auth's OAuthProvider (com.google.firebase is not served): names the provider
// of a browser sign-in; building it reaches no service.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class OAuthProvider {
    final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    @NonNull
    public static Builder newBuilder(@NonNull String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        @NonNull
        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
