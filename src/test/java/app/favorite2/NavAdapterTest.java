/*
 * Checks the navigation drawer of the main screen, which is a RecyclerView whose rows are read and
 * tapped by their child position. start must run first because it sets drawer, which tap and
 * titles use. tap clicks a row and returns the next intent that was started. The Remove Ads row is
 * listed only while the stored paid-ads flag is false, so every row after it moves up by one when
 * the flag is set. Guests are asked to log in before removing ads. Live TV switches the main tabs,
 * and Logout clears the stored user and language and restarts at sign-in.
 */
package app.favorite2;

import static com.evnevio.android.MainScreen.click;
import static com.evnevio.android.MainScreen.dialog;
import static com.evnevio.android.MainScreen.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainActivity;
import com.evnevio.android.MainScreen;
import com.evnevio.android.R;
import com.evnevio.android.StripePayment.RemoveAdsActivity;
import com.evnevio.android.ui.AboutUsActivity;
import com.evnevio.android.ui.AddContentActivity;
import com.evnevio.android.ui.ContactUsActivity;
import com.evnevio.android.ui.LanguageActivity;
import com.evnevio.android.ui.SettingsActivity;
import com.evnevio.android.ui.SocialLoginActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiConstants;
import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class NavAdapterTest {

    @Rule
    public MainScreen app = new MainScreen();

    /**
     * Set by start; it holds whichever drawer rows are currently laid out.
     */
    private RecyclerView drawer;

    private MainActivity start(boolean guest) throws Exception {
        MainActivity main = app.start(guest);
        drawer = main.findViewById(R.id.nav_recycler);
        return main;
    }

    /**
     * The index is the child's position among the drawer rows shown, so it depends on whether
     * Remove Ads is present.
     */
    private Intent tap(int row) throws InterruptedException {
        click(drawer.getChildAt(row), 0);
        return next();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            titles.add(((TextView) drawer.getChildAt(i).findViewById(R.id.nav_item_txt)).getText().toString());
        }
        return titles;
    }

    @Test
    public void rowsOpenTheirScreensWithRemoveAdsWhileAdsShow() throws Exception {
        start(false);
        assertEquals(Arrays.asList("Live TV", "Language", "Contact Us", "Add Content", "Share App", "Remove Ads",
                "Settings", "Privacy Policy", "Logout"), titles());
        Intent language = tap(1);
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // The language screen is told that it was opened from the drawer.
        assertTrue(language.getBooleanExtra("isFromNavigation", false));
        assertEquals(ContactUsActivity.class.getName(), tap(2).getComponent().getClassName());
        assertEquals(AddContentActivity.class.getName(), tap(3).getComponent().getClassName());
        Intent share = tap(4);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(RemoveAdsActivity.class.getName(), tap(5).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), tap(6).getComponent().getClassName());
        // Privacy Policy opens a screen identified by its "ScreenName" extra rather than by its
        // own class.
        assertEquals("Privacy Policy", tap(7).getStringExtra("ScreenName"));
    }

    @Test
    public void paidAdsLeaveOutRemoveAds() throws Exception {
        // As the language screen stores it from the server's reply for a user who paid.
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), Prefs.keyIsPaidAds, true);
        start(false);
        assertEquals(Arrays.asList("Live TV", "Language", "Contact Us", "Add Content", "Share App",
                "Settings", "Privacy Policy", "Logout"), titles());
        // Without Remove Ads, index 5 is Settings and index 6 is Privacy Policy, which opens
        // AboutUsActivity.
        assertEquals(SettingsActivity.class.getName(), tap(5).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), tap(6).getComponent().getClassName());
        // Index 7 is now Logout, which asks for confirmation before doing anything.
        tap(7);
        assertEquals("Are you sure want to logout?", AppStart.visibleTexts(dialog().getWindow().getDecorView()).get(0));
    }

    @Test
    public void guestIsAskedToLogInBeforeRemovingAds() throws Exception {
        start(true);
        // Index 5 is Remove Ads while ads are shown; a guest gets a log-in prompt instead.
        tap(5);
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE), 0);
        assertEquals(SocialLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void liveTvShowsTheLiveChannels() throws Exception {
        MainActivity main = start(false);
        // Live TV starts no screen. The intent returned is ignored, and the effect is checked on
        // the main activity.
        tap(0);
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tab_type)).getSelectedTabPosition());
        // Selecting the live TV tab, position 1, stores media type 2.
        assertEquals(2, Prefs.getInt(main, ApiConstants.TYPE));
        assertTrue(AppStart.visibleTexts(MainScreen.page(main, 0)).contains("City News 24"));
    }

    @Test
    public void logoutReturnsToSignInWithTheUserCleared() throws Exception {
        start(false);
        // With Remove Ads shown, Logout is at index 8.
        tap(8);
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE), 0);
        Intent signIn = next();
        assertEquals(SocialLoginActivity.class.getName(), signIn.getComponent().getClassName());
        // The flags are exactly new task plus clear task, so no earlier screen stays behind the
        // sign-in.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.getFlags());
        assertEquals("", Prefs.getString(RuntimeEnvironment.getApplication(), ApiConstants.USER_ID));
        // Logout empties the stored language choice as well as the user id.
        assertEquals("", Prefs.getString(RuntimeEnvironment.getApplication(), Prefs.keySelectedLanguageId));
    }
}
