// Stand-in for Firebase Auth's internal token-parsing exception (com.google.firebase is not
// served).
package com.google.android.gms.internal.firebase_auth_api;

public class TokenParseException extends Exception {
    public TokenParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
