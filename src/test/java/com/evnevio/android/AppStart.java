package com.evnevio.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.WebServiceStub;

/**
 * The host's part of the start (README): the stand-in web service, the app pointed at it, and the
 * manifest's launcher activity, followed to the screen that stays; prints that screen and its
 * visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        WebServiceStub server = WebServiceStub.start(0);
        // Must come before launch so the app's first requests already reach this server.
        server.pointAppAt();
        Activity screen = launch();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        server.stop();
    }

    /** Starts the launcher activity and follows the activities it starts, as a device would. */
    public static Activity launch() throws InterruptedException {
        // Providers are created first, because activities may use them as soon as they start.
        installProviders();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Stays null when the package has no launch intent.
        Activity screen = null;
        // Each started activity is built in turn until one starts no other; that last one is
        // returned.
        while (intent != null) {
            screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            settle();
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return screen;
    }

    /** Lets the main looper run while replies from the web service arrive. */
    public static void settle() throws InterruptedException {
        // 20 rounds of 100 ms looper time and 25 ms real sleep: about 2 s on the looper clock and
        // 0.5 s of wall time. The sleeps let replies arrive on other threads.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** Runs the main looper until the condition holds (replies come on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 s of wall time, then the assertion fails with "timed
        // out" if the condition still does not hold.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks ancestors, so hidden views and everything under them are skipped.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are left out; texts come in depth-first view order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Creates the manifest's content providers (e.g. Picasso's), as a device does when the app starts. */
    @SuppressWarnings("unchecked")
    public static void installProviders() {
        try {
            for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // A provider class that cannot be loaded fails the start with an
                // IllegalStateException.
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
