// Stand-in for Firebase Auth's MultiFactor (com.google.firebase is not served): a user's second
// factors.
package com.google.firebase.auth;

public abstract class MultiFactor {
}
