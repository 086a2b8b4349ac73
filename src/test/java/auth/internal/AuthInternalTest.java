/*
 * Tests the internal auth types through the public FirebaseAuth entry points. A sign-in result
 * carrying a user, token, metadata, a pending credential and multi-factor info must survive a
 * Parcel round trip unchanged. Token results expose an ID token's claims and set a user's tenant
 * and anonymity. The provider sign-in flow, driven by local broadcasts, settles each task once and
 * frees its receiver; jwt builds the tokens all three tests use, and bytes lets two objects be
 * compared byte for byte.
 */
package auth.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.firebase_auth_api.TokenResponse;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.WebSignInCredential;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthInternalTest {
    private static final String ACTION = "com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT";

    /**
     * The FirebaseAuth instance is shared, so signing out after each test keeps one test's user
     * from being the next test's current user.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    public static String jwt(String claims) {
        // The token has three dot-separated parts: a fixed header, the claims JSON in URL-safe
        // Base64 without padding or line breaks, and a literal signature part.
        return "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
    }

    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // marshall captures everything written, so equal arrays mean equal written state; the
        // parcel is recycled once copied out.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Test
    public void aSignInResultWithItsUserAndProviderDataParcelsAndComesBackEqual() {
        // getResult is read at once, so in this setup the sign-in task is already complete when it
        // returns.
        AuthResult signedIn = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                jwt("{\"sub\":\"g-1\",\"email\":\"ada@example.org\",\"name\":\"Ada\"}"), null)).getResult();
        FirebaseUserImpl user = (FirebaseUserImpl) signedIn.getUser();
        user.setTokenResponse(new TokenResponse(jwt("{}"), "refresh"));
        user.setMetadata(new UserMetadata(2L, 1L));
        user.setPendingCredential(WebSignInCredential.fromRequest(new VerifyAssertionRequest("twitter.com", null, "access")));
        user.setMultiFactorInfo(Collections.singletonList(new PhoneMultiFactorInfo("f-1", "+100")));
        SignInResult result = new SignInResult(user);

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // The parcel must be rewound after writing, or createFromParcel would start reading at its
        // end.
        parcel.setDataPosition(0);
        SignInResult copy = SignInResult.CREATOR.createFromParcel(parcel);

        // Writing the copy yields exactly the original's bytes, so no field is lost or reordered
        // on the way through.
        assertArrayEquals(bytes(result), bytes(copy));
        assertEquals(user.getUid(), copy.getUser().getUid());
        // google.com is expected at index 1 of the provider data, not index 0.
        assertEquals("google.com", copy.getUser().getProviderData().get(1).getProviderId());
        assertEquals("ada@example.org", copy.getUser().getEmail());
        assertEquals("Ada", copy.getAdditionalUserInfo().getProfile().get("name"));
        assertEquals("twitter.com", copy.getCredential().getProvider());
        assertEquals(1, ((FirebaseUserImpl) copy.getUser()).getMfaInfo().size());
        assertFalse(copy.getUser().isAnonymous());
    }

    @Test
    public void theTokenResultReadsItsClaimsAndTheUserItsTenant() {
        String custom = jwt("{\"firebase\":{\"sign_in_provider\":\"custom\",\"tenant\":\"t-1\"},\"roles\":[\"a\"]}");
        GetTokenResult token = TokenResultFactory.fromToken(custom);
        assertEquals("custom", token.getSignInProvider());
        assertEquals(Collections.singletonList("a"), token.getClaims().get("roles"));
        // A string that is not a token yields empty claims rather than an error.
        assertTrue(TokenResultFactory.fromToken("not a token").getClaims().isEmpty());

        FirebaseUserImpl user = new FirebaseUserImpl(FirebaseApp.getInstance(),
                Collections.singletonList(new ProviderData("u-1", "firebase", null, null, null, null, false, null)));
        // A user whose only provider entry is "firebase" counts as anonymous until a token with
        // sign_in_provider custom is set, and that same token supplies tenant t-1.
        assertTrue(user.isAnonymous());
        user.setTokenResponse(new TokenResponse(custom, null));
        assertEquals("t-1", user.getTenantId());
        assertFalse(user.isAnonymous());
    }

    @Test
    public void theProviderFlowSettlesItsTaskOnceAndReleasesItsReceiver() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        OAuthProvider twitter = OAuthProvider.newBuilder("twitter.com").build();
        Task<AuthResult> flow = FirebaseAuth.getInstance().startActivityForSignInWithProvider(activity, twitter);
        // Starting a second flow while the first is pending fails at once with a
        // FirebaseAuthException instead of replacing it.
        assertTrue(FirebaseAuth.getInstance().startActivityForSignInWithProvider(activity, twitter).getException()
                instanceof FirebaseAuthException);

        Intent reply = new Intent(ACTION);
        // The reply carries the assertion request as a safe-parcelable extra under the key the
        // receiver reads.
        SafeParcelableSerializer.serializeToIntentExtra(new VerifyAssertionRequest("twitter.com", jwt("{\"sub\":\"t-1\"}"), null), reply,
                "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST");
        // The same reply is broadcast twice, with the main looper idled after each so the receiver
        // runs. The flow's task must still end with one user whose only provider is twitter.com.
        for (int i = 0; i < 2; i++) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(reply);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("twitter.com"), ((FirebaseUserImpl) flow.getResult().getUser()).getProviderIds());

        Task<AuthResult> link = FirebaseAuth.getInstance().startActivityForSignInWithProvider(activity, twitter);
        // With operation set to link, the result keeps the uid of the user signed in by the first
        // flow.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(reply.putExtra("operation", "link"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(flow.getResult().getUser().getUid(), link.getResult().getUser().getUid());

        Task<AuthResult> empty = FirebaseAuth.getInstance().startActivityForSignInWithProvider(activity, twitter);
        // A reply carrying no request fails the task with a FirebaseAuthException.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(empty.getException() instanceof FirebaseAuthException);
        // startListening returning true shows the earlier flows no longer hold the helper; the
        // receiver is then unregistered so it does not outlive the test.
        assertTrue(SignInHelper.getInstance().startListening(activity, null, null, null));
        SignInHelper.unregisterReceiver(activity);
    }
}
