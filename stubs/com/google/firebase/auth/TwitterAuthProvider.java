// Stand-in for Firebase Auth's TwitterAuthProvider (com.google.firebase is not served): its id only.
package com.google.firebase.auth;

public class TwitterAuthProvider {
    public static final String PROVIDER_ID = "twitter.com";

    private TwitterAuthProvider() {
    }
}
