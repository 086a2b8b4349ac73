/*
 * Drives SocialLoginActivity under Robolectric by tapping each sign-in row and feeding back the
 * reply the chosen provider would send. A Google account and a Facebook login result come back as
 * activity results, and a Twitter assertion comes back as a local broadcast. Each provider test
 * judges success through assertSignedInTo: LanguageActivity was opened with isFromNavigation set,
 * the expected email is in Prefs, and a user id was stored. start builds a fresh activity for
 * every test, and stop signs out of Firebase and Facebook, so no sign-in carries over between
 * tests.
 */
package com.evnevio.android.ui;

import static auth.internal.AuthInternalTest.jwt;
import static com.evnevio.android.MainScreen.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnevio.android.MainScreen;
import com.evnevio.android.R;
import com.evnevio.android.Registration.RegistrationActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiConstants;
import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SocialLoginActivityTest {
    /**
     * Rebuilt by start before each test; every helper and test clicks and reads through it.
     */
    private SocialLoginActivity activity;

    @Rule
    public MainScreen app = new MainScreen();

    @Before
    public void start() {
        // Granted, so Dexter (a process-wide singleton) answers at once and leaves no request open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes the activity through create, start and resume, so its rows are laid out
        // and clickable before a test begins.
        activity = Robolectric.buildActivity(SocialLoginActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Sign-in state here lives outside the activity, so it is cleared to let the next test's
        // activity begin signed out of both Firebase and Facebook.
        FirebaseAuth.getInstance().signOut();
        AccessToken.setCurrentAccessToken(null);
    }

    /** Taps a sign-in row and hands back the screen it opened for a result. */
    private ShadowActivity.IntentForResult tap(int row, String screen) {
        activity.findViewById(row).performClick();
        // Runs the work the click queued on the main looper, so the sign-in screen has been
        // started before it is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started;
        // Other screens may be started before the wanted one; they are skipped until a class name
        // equals screen. If none matches, the queue runs dry, getNextStartedActivityForResult
        // gives null and the loop fails with a NullPointerException.
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (!started.intent.getComponent().getClassName().equals(screen));
        return started;
    }

    /** Google's sign-in screen hands back an account, as GoogleSignIn.getSignedInAccountFromIntent reads it. */
    private void googleReturns(String idToken) {
        ShadowActivity.IntentForResult signIn = tap(R.id.vg_google_sign_in, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        // Only the id token comes from the caller; the account id, email and display name are
        // fixed, and this email is the one the Google test expects to find stored.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", idToken, "ada@example.org", "Ada Lovelace",
                null, null, null, 0L, "g-1", new HashSet<>());
        // Sent as the reply to the very intent tap returned, so the activity's result handling
        // pairs it with its own request.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    private void assertSignedInTo(String email) throws InterruptedException {
        // opened is given the expected screen and returns its intent, whose isFromNavigation flag
        // must be true.
        assertTrue(opened(LanguageActivity.class).getBooleanExtra("isFromNavigation", false));
        assertEquals(email, Prefs.getString(activity, Prefs.KEY_EMAIL));
        // Checks only that some user id was stored, not its value.
        assertFalse(Prefs.getString(activity, ApiConstants.USER_ID).isEmpty());
    }

    @Test
    public void googleSignInPostsTheSocialLoginAndOpensLanguages() throws Exception {
        // The token's email claim is the same address the stored email must equal.
        googleReturns(jwt("{\"sub\":\"g-1\",\"email\":\"ada@example.org\",\"name\":\"Ada Lovelace\"}"));
        assertSignedInTo("ada@example.org");
    }

    @Test
    public void facebookSignInComesBackThroughTheCallbackManager() throws Exception {
        ShadowActivity.IntentForResult login = tap(R.id.vg_facebook_sign_in, "com.facebook.FacebookActivity");
        // The request the activity built is read back from the launch intent, so the token below
        // carries that request's application id and permissions.
        LoginClient.Request request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token", request.getApplicationId(), "fb-1", request.getPermissions(),
                null, null, null, null, null, null, null);
        // Wrapped as a token result for that same request and returned under the key the login
        // fragment reads.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)));
        // The stored email is expected to be empty in this flow.
        assertSignedInTo("");
    }

    @Test
    public void twitterSignInRunsThroughTheProviderFlow() throws Exception {
        // No activity result is awaited; the provider's reply arrives as a broadcast on the action
        // Firebase's auth flow listens for.
        activity.findViewById(R.id.vg_twitter_sign_in).performClick();
        Intent reply = new Intent("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
        // The assertion request names the provider and carries a token whose email claim the
        // stored email must match.
        SafeParcelableSerializer.serializeToIntentExtra(new VerifyAssertionRequest("twitter.com",
                jwt("{\"sub\":\"t-1\",\"email\":\"grace@example.org\",\"profile_image_url_https\":\"https://pics/g.png\"}"), null),
                reply, "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(reply);
        assertSignedInTo("grace@example.org");
    }

    @Test
    public void aFailedGoogleOrFirebaseSignInShowsAnErrorAndFreesTheRows() throws Exception {
        ShadowActivity.IntentForResult signIn = tap(R.id.vg_google_sign_in, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        // While the Google sign-in is pending, the other rows are disabled, so a second sign-in
        // can't start alongside it.
        assertFalse(activity.findViewById(R.id.vg_twitter_sign_in).isEnabled());
        // First failure path: a cancelled result with no data.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.findViewById(R.id.vg_twitter_sign_in).isEnabled());
        // Dismissed so that the later isShowing check can only pass for a dialog raised by the
        // second failure.
        ShadowDialog.getLatestDialog().dismiss();

        // Second failure path: an account arrives, but its id token is unreadable, so the failure
        // comes from work queued on the main looper, which the idle call then runs.
        googleReturns("not a token");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.findViewById(R.id.vg_twitter_sign_in).isEnabled());
    }

    @Test
    public void theOtherEntriesOpenSignUpLoginAndTheGuestSignup() throws Exception {
        // Each of these entries opens its screen straight from a click; opened checks which screen
        // came up.
        activity.findViewById(R.id.vg_email_sign_up).performClick();
        opened(RegistrationActivity.class);
        activity.findViewById(R.id.btn_login).performClick();
        opened(LoginActivity.class);
        activity.findViewById(R.id.txtSkip).performClick();
        opened(LanguageActivity.class);
        // Skipping also marks the user as a skip user in Prefs.
        assertTrue(Prefs.getBoolean(activity, Prefs.isSkipUser));
    }
}
