/*
 * Checks that a single-shot intro overlay anchored to a menu item's action view is added to the
 * activity's window decor showing the given text. A tap must detach it and fire the dismiss
 * listener, and a later single-shot overlay for the same item must not be shown.
 */
package app.remote.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class IntroOverlayTest {

    @Test
    public void singleShotOverlayShowsOnceAndATapDismissesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RoboMenuItem item = new RoboMenuItem();
        item.setActionView(new View(activity));
        List<String> dismissed = new ArrayList<>();
        new IntroOverlay.Builder(activity, item).setText("Cast to your TV").setSingleShot()
                .setDismissListener(() -> dismissed.add("dismissed")).build().show();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        // The overlay is expected to be the decor view's last child, which is why the child count
        // is read right after show.
        TextView overlay = (TextView) decor.getChildAt(children - 1);
        assertEquals("Cast to your TV", overlay.getText().toString());

        overlay.performClick();
        assertNull(overlay.getParent());
        assertEquals(List.of("dismissed"), dismissed);
        new IntroOverlay.Builder(activity, item).setText("again").setSingleShot().build().show();
        // The tap removed one view and the second single-shot show for the same item added none,
        // so the count stays at children - 1.
        assertEquals(children - 1, decor.getChildCount());
    }
}
