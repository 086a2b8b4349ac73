// Stand-in for Firebase Auth's GetTokenResult (com.google.firebase is not served): an ID token and
// the claims read from it.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class GetTokenResult {
    private final String token;
    private final Map<String, Object> claims;

    public GetTokenResult(@Nullable String token, @NonNull Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    @NonNull
    public Map<String, Object> getClaims() {
        return claims;
    }

    /** The "sign_in_provider" entry of the "firebase" claim, or null. */
    @Nullable
    public String getSignInProvider() {
        Map<?, ?> firebase = (Map<?, ?>) claims.get("firebase");
        return firebase == null ? null : (String) firebase.get("sign_in_provider");
    }
}
