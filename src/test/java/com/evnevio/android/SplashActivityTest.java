/*
 * Checks where the app's launcher entry leads for each stored state: the intro screen with nothing
 * stored, the language screen once a user id is stored, and MainActivity once a language id is
 * stored as well. routeFromLauncher builds the activity that the package manager names as
 * launcher, lets the main looper run for one simulated second, and returns the class of the next
 * started activity.
 */
package com.evnevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evnevio.android.ui.IntroActivity;
import com.evnevio.android.ui.LanguageActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiConstants;
import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @SuppressWarnings("unchecked")
    private static Class<?> routeFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class comes from the package's launch intent rather than a fixed name, so
        // the test follows whatever activity is declared as the launcher.
        Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName()), launcher).setup();
        // One second of main-looper time lets a delayed start posted by the launcher run; a start
        // posted later than that would not be seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Class.forName(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLauncherOpensIntroThenLanguagesThenMainByWhatIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The start as README runs it: the intro screen stays, with its two ways in.
        Activity intro = AppStart.launch();
        assertTrue(intro instanceof IntroActivity);
        assertTrue(intro.findViewById(R.id.ll_login).isShown() && intro.findViewById(R.id.card_signup).isShown());
        // With only a user id stored, the launcher must route to language choice.
        Prefs.putString(context, ApiConstants.USER_ID, "7");
        assertEquals(LanguageActivity.class, routeFromLauncher());
        // Adding a language id moves the route on to MainActivity.
        Prefs.putString(context, Prefs.keySelectedLanguageId, "1");
        assertEquals(MainActivity.class, routeFromLauncher());
    }
}
