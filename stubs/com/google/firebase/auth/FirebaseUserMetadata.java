// Stand-in for Firebase Auth's FirebaseUserMetadata (com.google.firebase is not served): when the
// user was created and last signed in.
package com.google.firebase.auth;

public interface FirebaseUserMetadata {
}
