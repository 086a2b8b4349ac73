// Stand-in for Firebase Auth's AuthCredential (com.google.firebase is not served): a provider's
// credential to sign in with.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
