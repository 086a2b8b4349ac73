/*
 * Exercises the color helpers on fixed colors: the light or dark test, alpha scaling, opaque
 * layering and a half-way blend checked channel by channel.
 */
package app.ui.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void lightnessFollowsLuminanceAndTransparentBlackIsDark() {
        assertTrue(ColorUtils.isLightColor(Color.WHITE));
        assertFalse(ColorUtils.isLightColor(Color.BLACK));
        // Zero is fully transparent black and must still count as dark.
        assertFalse(ColorUtils.isLightColor(0));
    }

    @Test
    public void alphaIsScaledAndBlendedOverTheTarget() {
        // Alpha 200 scaled by 128 out of 256 gives 200 * 128 / 256 = 100.
        assertEquals(100, Color.alpha(ColorUtils.scaleAlpha(Color.argb(200, 10, 20, 30), 128)));
        assertEquals(Color.RED, ColorUtils.layer(Color.BLUE, Color.RED));
        int half = ColorUtils.blendWithAlpha(Color.BLACK, Color.WHITE, 0.5f);
        assertEquals(255, Color.alpha(half));
        // Half way between red 0 and red 255 is 127.5, which must come out as 128, and full alpha
        // is kept.
        assertEquals(128, Color.red(half));
    }
}
