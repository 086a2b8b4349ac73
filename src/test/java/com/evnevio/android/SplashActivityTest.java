package com.evnevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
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

    /**
     * Waits while the main looper runs (and web service replies arrive) for the app to open a
     * screen of the given class, passing over the other screens it starts meanwhile.
     */
    public static Intent opened(Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(25);
            } else if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        fail(screen.getSimpleName() + " was not opened");
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<?> routeFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName()), launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Class.forName(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLauncherOpensIntroThenLanguagesThenMainByWhatIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(IntroActivity.class, routeFromLauncher());
        Prefs.putString(context, ApiConstants.USER_ID, "7");
        assertEquals(LanguageActivity.class, routeFromLauncher());
        Prefs.putString(context, Prefs.keySelectedLanguageId, "1");
        assertEquals(MainActivity.class, routeFromLauncher());
    }
}
