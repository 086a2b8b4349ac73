package auth.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;

/**
 * Receives the result broadcast of a provider's web sign-in and hands it to one SignInHelper route,
 * chosen by the intent's "operation" extra: "link" links the credential to the user,
 * "reauthenticate" signs the user in again (SignInHelper.reauthenticate), and anything else
 * signs in through FirebaseAuth (SignInHelper.signInWithCredential). An intent without a verify-assertion
 * request fails the task and releases the receiver.
 */
final class AuthIntentReceiver extends BroadcastReceiver {
    private final SignInHelper signInHelper;
    private final Activity activity;
    private final TaskCompletionSource completionSource;
    private final FirebaseAuth firebaseAuth;
    private final com.google.firebase.auth.FirebaseUser user;

    AuthIntentReceiver(SignInHelper signInHelper, Activity activity, TaskCompletionSource completionSource, FirebaseAuth firebaseAuth, com.google.firebase.auth.FirebaseUser user) {
        this.signInHelper = signInHelper;
        this.activity = activity;
        this.completionSource = completionSource;
        this.firebaseAuth = firebaseAuth;
        this.user = user;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Checked first: without this extra no route runs, whatever "operation" says.
        if (!intent.hasExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST")) {
            this.completionSource.setException(new FirebaseAuthException("ERROR_INTERNAL_ERROR", "The sign-in result carries no credential."));
            // Only this branch releases the receiver here; the others hand the activity on to
            // SignInHelper.
            SignInHelper.unregisterReceiver(this.activity);
        } else if ("link".equals(intent.getStringExtra("operation"))) {
            // Link and reauthenticate act on the stored user; only plain sign-in uses
            // firebaseAuth.
            SignInHelper.linkWithCredential(this.signInHelper, intent, this.completionSource, this.user, this.activity);
        } else if ("reauthenticate".equals(intent.getStringExtra("operation"))) {
            SignInHelper.reauthenticate(this.signInHelper, intent, this.completionSource, this.user, this.activity);
        } else {
            SignInHelper.signInWithCredential(this.signInHelper, intent, this.completionSource, this.firebaseAuth, this.activity);
        }
    }
}
