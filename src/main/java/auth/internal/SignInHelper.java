/*
 * Coordinates one pending web sign-in through a lazily created singleton that holds at most one
 * LocalBroadcastManager receiver. startListening registers an AuthIntentReceiver for the
 * auth-intent action unless one is already registered. The static helpers turn an Intent's
 * serialized VerifyAssertionRequest into a credential and start sign-in, linking or
 * reauthentication. Their listeners complete the caller's TaskCompletionSource and then call
 * unregisterReceiver, which clears the flag so the next startListening can register again.
 */
package auth.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

public final class SignInHelper {
    /**
     * The static unregisterReceiver reads this field, so getInstance must have run before any
     * listener fires.
     */
    private static SignInHelper instance;
    private BroadcastReceiver receiver;
    private boolean registered = false;

    private SignInHelper() {
    }

    public static SignInHelper getInstance() {
        if (instance == null) {
            instance = new SignInHelper();
        }
        return instance;
    }

    /**
     * Uses the sign-in success listener, as signInWithCredential does, and both outcomes end by
     * unregistering the receiver.
     */
    static void reauthenticate(SignInHelper signInHelper, Intent intent, TaskCompletionSource completionSource, com.google.firebase.auth.FirebaseUser user, Context context) {
        user.reauthenticateAndRetrieveData(credentialFromIntent(intent)).addOnSuccessListener(new SignInSuccessListener(signInHelper, completionSource, context)).addOnFailureListener(new LinkFailureListener(signInHelper, completionSource, context));
    }

    static void linkWithCredential(SignInHelper signInHelper, Intent intent, TaskCompletionSource completionSource, com.google.firebase.auth.FirebaseUser user, Context context) {
        user.linkWithCredential(credentialFromIntent(intent)).addOnSuccessListener(new LinkSuccessListener(signInHelper, completionSource, context)).addOnFailureListener(new LinkFailureListener(signInHelper, completionSource, context));
    }

    static void signInWithCredential(SignInHelper signInHelper, Intent intent, TaskCompletionSource completionSource, FirebaseAuth firebaseAuth, Context context) {
        firebaseAuth.signInWithCredential(credentialFromIntent(intent)).addOnSuccessListener(new SignInSuccessListener(signInHelper, completionSource, context)).addOnFailureListener(new LinkFailureListener(signInHelper, completionSource, context));
    }

    /**
     * The flag is cleared even when no receiver is held, so calling this twice unregisters only
     * once.
     */
    static void unregisterReceiver(Context context) {
        instance.registered = false;
        if (instance.receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(instance.receiver);
        }
        instance.receiver = null;
    }

    /**
     * Overwrites the held receiver without unregistering the old one. startListening's flag check
     * keeps this from running while one is registered.
     */
    private final void registerReceiver(Activity activity, BroadcastReceiver broadcastReceiver) {
        this.receiver = broadcastReceiver;
        LocalBroadcastManager.getInstance(activity).registerReceiver(this.receiver, new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT"));
    }

    private static final com.google.firebase.auth.AuthCredential credentialFromIntent(Intent intent) {
        Preconditions.checkNotNull(intent);
        VerifyAssertionRequest request = SafeParcelableSerializer.deserializeFromIntentExtra(intent, "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", VerifyAssertionRequest.CREATOR);
        request.p0(true);
        return com.google.firebase.auth.WebSignInCredential.fromRequest(request);
    }

    /**
     * Returns true only when this call registered a new receiver. False means one is still
     * pending, and the given completion source, auth and user are not used.
     */
    public final boolean startListening(Activity activity, TaskCompletionSource completionSource, FirebaseAuth firebaseAuth, com.google.firebase.auth.FirebaseUser user) {
        if (!this.registered) {
            registerReceiver(activity, new AuthIntentReceiver(this, activity, completionSource, firebaseAuth, user));
            this.registered = true;
            return true;
        }
        return false;
    }
}
