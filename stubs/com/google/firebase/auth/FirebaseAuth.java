// Stand-in for Firebase Auth (com.google.firebase is not served). No sign-in service is reached: a
// credential signs in the user its provider's token names (the claims of an ID token, such as
// Google's; for Facebook, the user of the Facebook SDK's current access token), built as the
// project's own auth.internal.FirebaseUserImpl inside a SignInResult. A credential that names no
// user gives a failed Task. A provider's web sign-in waits through auth.internal.SignInHelper for
// the result broadcast the provider's page sends back; the stand-in opens no page itself.
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import auth.internal.FirebaseUserImpl;
import auth.internal.ProviderData;
import auth.internal.SignInHelper;
import auth.internal.SignInResult;
import auth.internal.TokenResultFactory;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private FirebaseUser currentUser;

    public FirebaseAuth(@NonNull FirebaseApp app, @Nullable Provider provider) {
        this.app = app;
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(FirebaseApp.getInstance(), null);
        }
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        Map<String, Object> profile = new HashMap<>();
        AccessToken facebookToken = AccessToken.getCurrentAccessToken();
        if (credential.idToken != null) {
            profile = TokenResultFactory.fromToken(credential.idToken).getClaims();
        } else if (FacebookAuthProvider.PROVIDER_ID.equals(credential.provider) && facebookToken != null
                && facebookToken.getToken().equals(credential.accessToken)) {
            profile.put("sub", facebookToken.getUserId());
        }
        Object uid = profile.get("sub");
        if (uid == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        String email = (String) profile.get("email");
        String name = (String) profile.get("name");
        String picture = (String) profile.get("picture");
        boolean emailVerified = Boolean.TRUE.equals(profile.get("email_verified"));
        // The Firebase uid here is a name-based UUID of the provider id and the provider's user
        // id, so one account gets the same uid on every run; Firebase assigns its uids on its own
        // service.
        String firebaseUid = UUID.nameUUIDFromBytes((credential.provider + ":" + uid).getBytes(StandardCharsets.UTF_8)).toString();
        FirebaseUserImpl user = new FirebaseUserImpl(app, Arrays.asList(
                new ProviderData(firebaseUid, "firebase", email, picture, name, null, emailVerified, null),
                new ProviderData(uid.toString(), credential.provider, email, picture, name, null, emailVerified,
                        new JSONObject(profile).toString())));
        currentUser = user;
        // The Task is already complete when returned; Firebase completes it only after its service
        // replies.
        return Tasks.forResult(new SignInResult(user));
    }

    @NonNull
    public Task<AuthResult> startActivityForSignInWithProvider(@NonNull Activity activity,
            @NonNull OAuthProvider provider) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (!SignInHelper.getInstance().startListening(activity, source, this, currentUser)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEB_CONTEXT_ALREADY_PRESENTED",
                    "Another sign-in flow is already in progress."));
        }
        return source.getTask();
    }

    /** No sign-in outlives its activity here, so none is pending. */
    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    public void signOut() {
        currentUser = null;
    }
}
