// Stand-in for Firebase Auth's FirebaseAuthSettings (com.google.firebase is not served): the
// settings of one FirebaseAuth.
package com.google.firebase.auth;

public abstract class FirebaseAuthSettings {
}
