/*
 * Covers the screens before the main one: intro, login, forgot password, about us and language
 * choice. Before each test a user is signed up through the MainScreen rule, and its id is kept in
 * userId. opened asserts the class of the next started activity and returns its intent. login()
 * builds a fresh LoginActivity, fills in both fields, clicks login and settles. Outcomes are read
 * from Prefs, the latest toast, started intents and the rule's server.
 */
package com.evnevio.android.ui;

import static com.evnevio.android.MainScreen.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainActivity;
import com.evnevio.android.MainScreen;
import com.evnevio.android.R;
import com.evnevio.android.Registration.RegistrationActivity;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConstants;
import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String userId;

    @Rule
    public MainScreen app = new MainScreen();

    @Before
    public void signUp() throws IOException {
        userId = MainScreen.signUp(false);
    }

    private static void type(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Each call builds a new LoginActivity, so nothing typed in an earlier call carries over.
     */
    private LoginActivity login(String email, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.email_etxt, email);
        type(login.getWindow().getDecorView(), R.id.password, password);
        login.findViewById(R.id.card_login).performClick();
        // Settling lets the login request finish before a test checks toasts, Prefs or the next
        // activity.
        AppStart.settle();
        return login;
    }

    @Test
    public void introOpensLoginOrSignUp() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.ll_login).performClick();
        // The login link opens SocialLoginActivity, not LoginActivity itself.
        opened(SocialLoginActivity.class);
        intro.findViewById(R.id.card_signup).performClick();
        opened(RegistrationActivity.class);
    }

    @Test
    public void loginWithEmailAndPasswordStoresTheUserAndOpensLanguages() throws Exception {
        login("ada@example.org", "secret");
        opened(LanguageActivity.class);
        // A successful login stores the signed-up user's id under ApiConstants.USER_ID, and its
        // first name under Prefs.firstName.
        assertEquals(userId, Prefs.getString(context, ApiConstants.USER_ID));
        assertEquals("Ada", Prefs.getString(context, Prefs.firstName));
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() throws Exception {
        // An empty email fails the email check before the password is looked at.
        login("", "secret");
        assertEquals("Please enter correct email address.", ShadowToast.getTextOfLatestToast());
        login("ada@example.org", "");
        assertEquals("Please enter password.", ShadowToast.getTextOfLatestToast());
        login("ada@example.org", "wrong");
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A refused login starts no activity and leaves USER_ID as the empty string.
        assertNull(MainScreen.next());
        assertEquals("", Prefs.getString(context, ApiConstants.USER_ID));
    }

    @Test
    public void loginLinksCarryTheEmailAndForgotSendsTheReset() throws Exception {
        // The empty password stops the login at the password check, but the screen stays usable
        // for its links.
        LoginActivity login = login("ada@example.org", "");
        login.findViewById(R.id.txtSignUp).performClick();
        assertEquals("ada@example.org", opened(RegistrationActivity.class).getStringExtra("EMAIL"));
        login.findViewById(R.id.txtForgot).performClick();
        // The forgot screen is built from the started intent, so its email field is filled in from
        // the login screen.
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class, opened(ForgotActivity.class)).setup().get();
        assertEquals("ada@example.org", ((TextView) forgot.findViewById(R.id.email_etxt)).getText().toString());
        forgot.findViewById(R.id.card_send_msg).performClick();
        AppStart.settle();
        assertNotNull(app.server.lastMail("ada@example.org"));
        // After the reset is sent, the back card is shown, the send card is hidden and the email
        // field is disabled, so no second send can be made.
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.card_back).getVisibility());
        assertEquals(View.GONE, forgot.findViewById(R.id.card_send_msg).getVisibility());
        assertFalse(forgot.findViewById(R.id.email_etxt).isEnabled());
    }

    @Test
    public void aboutUsShowsTheTermsOrThePrivacyPolicyByScreenName() {
        // Each pair holds the ScreenName extra and the title the document itself shows.
        String[][] screens = {{"Terms and Condition", "Terms and Conditions"}, {"Privacy Policy", "Privacy Policy"}};
        for (String[] screen : screens) {
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                    new Intent(context, AboutUsActivity.class).putExtra("ScreenName", screen[0])).setup().get();
            // The toolbar shows the extra, the PDF view the document's own title.
            assertEquals(Arrays.asList(screen[0], screen[1]), AppStart.visibleTexts(about.getWindow().getDecorView()));
        }
    }

    @Test
    public void languagesFromTheServerAreChosenStoredAndMainOpens() throws Exception {
        // LanguageActivity takes the user id from Prefs, so it is stored before the screen is
        // built.
        Prefs.putString(context, ApiConstants.USER_ID, userId);
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        AppStart.settle();
        ListView list = languages.findViewById(R.id.list_language);
        // The server offers three languages; saving with none picked only shows a toast and opens
        // nothing.
        assertEquals(3, list.getCount());
        languages.findViewById(R.id.btnSave).performClick();
        assertEquals("Please select a language", ShadowToast.getTextOfLatestToast());

        // Picking position 1 stores language id "2", so the stored value is the language's id and
        // not its list position.
        shadowOf(list).performItemClick(1);
        languages.findViewById(R.id.btnSave).performClick();
        opened(MainActivity.class);
        assertEquals("2", Prefs.getString(context, Prefs.keySelectedLanguageId));
        // Mode 0 is MODE_PRIVATE; saving must also have written the keyIsPaidAds entry to this
        // preferences file.
        assertTrue(context.getSharedPreferences("KapsiePreferences", 0).contains(Prefs.keyIsPaidAds));
    }
}
