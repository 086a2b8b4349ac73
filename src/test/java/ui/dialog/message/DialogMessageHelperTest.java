/*
 * Checks DialogMessageHelper.setMessage on a bare TextView. Given text wins over the string
 * resource and takes the dialog theme's body line spacing. A null text falls back to the resource,
 * and a spacing set beforehand with setLineSpacing replaces the themed value.
 */
package ui.dialog.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.MDUtil;
import com.evnevio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogMessageHelperTest {
    @Test
    public void messageGetsThemedSpacingUnlessSetExplicitly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        TextView text = new TextView(activity);
        new DialogMessageHelper(dialog, text).setMessage(R.string.app_name, "Saved");
        assertEquals("Saved", text.getText().toString());
        // The expected spacing is resolved the same way from the dialog's context, with 1.1 as the
        // fallback, and is compared exactly.
        assertEquals(MDUtil.INSTANCE.resolveFloat(dialog.getContext(), com.afollestad.materialdialogs.R.attr.md_line_spacing_body, 1.1f),
                text.getLineSpacingMultiplier(), 0f);

        // Null text falls back to the app_name resource, and the spacing of 2 set first overrides
        // the themed one.
        new DialogMessageHelper(dialog, text).setLineSpacing(2f).setMessage(R.string.app_name, null);
        assertEquals(activity.getString(R.string.app_name), text.getText().toString());
        assertEquals(2f, text.getLineSpacingMultiplier(), 0f);
    }
}
