// Stand-in for Firebase Auth (com.google.firebase is not served): no sign-in service is reached, so
// every sign-in gives a failed Task; the current user stays null and signOut clears it.
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        return notAvailable(credential.getProvider());
    }

    @NonNull
    public Task<AuthResult> startActivityForSignInWithProvider(@NonNull Activity activity,
            @NonNull OAuthProvider provider) {
        return notAvailable(provider.providerId);
    }

    /** No browser sign-in is ever started, so none is pending. */
    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public void signOut() {
        currentUser = null;
    }

    private static Task<AuthResult> notAvailable(String providerId) {
        return Tasks.forException(new FirebaseAuthException("ERROR_API_NOT_AVAILABLE",
                "Sign-in with " + providerId + " is not available in this build."));
    }
}
