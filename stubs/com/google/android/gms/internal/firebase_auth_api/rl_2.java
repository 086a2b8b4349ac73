// Stand-in for Firebase Auth's internal token-parsing exception (com.google.firebase is not
// served), under the name the project uses for it.
package com.google.android.gms.internal.firebase_auth_api;

public class rl_2 extends Exception {
    public rl_2(String message, Throwable cause) {
        super(message, cause);
    }
}
