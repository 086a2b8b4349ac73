/*
 * Tests the preference helpers against the application context. Unset keys return per-key
 * defaults, stored booleans, strings and longs read back, and clearing brings the defaults back.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unsetFlagsDefaultByKey() {
        assertTrue(Prefs.getBoolean(context, Prefs.keyIsList));
        // A literal key string behaves like the constant keys: unset, the list, background audio
        // and background video flags read true, while the paid-ads flag reads false.
        assertTrue(Prefs.getBoolean(context, "KEY_IS_BG_AUDIO"));
        assertTrue(Prefs.getBoolean(context, Prefs.keyIsBgVideo));
        assertFalse(Prefs.getBoolean(context, Prefs.keyIsPaidAds));
        // An unset string reads as the empty string and an unset int as 0.
        assertEquals("", Prefs.getString(context, Prefs.keyToken));
        assertEquals(0, Prefs.getInt(context, Prefs.keyRemainingDays));
    }

    @Test
    public void storedValuesAreReadBackUntilCleared() {
        Prefs.putBoolean(context, Prefs.keyIsList, false);
        Prefs.putString(context, Prefs.keyToken, "abc");
        Prefs.putLong(context, Prefs.skipTime, 42L);
        assertFalse(Prefs.getBoolean(context, Prefs.keyIsList));
        // getStringPref returns the value that putString wrote under the same key.
        assertEquals("abc", Prefs.getStringPref(context, Prefs.keyToken));
        assertEquals(42L, Prefs.getLong(context, Prefs.skipTime));

        // After clearing, each key falls back to its default again: true for the list flag and ""
        // for the token.
        Prefs.clearPreferences(context);
        assertTrue(Prefs.getBoolean(context, Prefs.keyIsList));
        assertEquals("", Prefs.getString(context, Prefs.keyToken));
    }
}
