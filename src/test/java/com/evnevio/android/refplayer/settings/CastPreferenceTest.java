/*
 * Builds the CastPreference screen and checks that the preference keyed "app_version" shows
 * "Version 1.0"; the suppression covers the deprecated lookup calls used on it.
 */
package com.evnevio.android.refplayer.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastPreferenceTest {

    @Test
    @SuppressWarnings("deprecation")
    public void showsTheAppVersion() {
        CastPreference screen = Robolectric.buildActivity(CastPreference.class).setup().get();
        assertEquals("Version 1.0", screen.findPreference("app_version").getTitle().toString());
    }
}
