/*
 * Checks that FragmentTabPagerAdapter gives each added fragment its title, and that
 * getCachedFragment returns a fragment only while the ViewPager keeps it instantiated. Under
 * ViewPager's default offscreen limit of one page, item 0 keeps pages 0 and 1 alive. Moving to
 * item 2 keeps pages 1 and 2 and destroys page 0.
 */
package app.favorite.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FragmentTabPagerAdapterTest {

    @Test
    public void pagesAreCachedWhileShownAndDroppedWhenDestroyed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(1);
        activity.setContentView(pager);
        FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(activity.getSupportFragmentManager());
        Fragment first = new Fragment();
        Fragment third = new Fragment();
        adapter.addFragment(first, "Videos");
        adapter.addFragment(new Fragment(), "Channels");
        adapter.addFragment(third, "Radio");
        pager.setAdapter(adapter);
        // Runs the pager's pending fragment transactions so that the pages actually exist before
        // the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Channels", adapter.getPageTitle(1));
        assertSame(first, adapter.getCachedFragment(0));
        // Page 2 is two steps away from item 0, so it has not been created yet.
        assertNull(adapter.getCachedFragment(2));

        pager.setCurrentItem(2, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Page 0 is now outside the offscreen range, so its entry is dropped.
        assertNull(adapter.getCachedFragment(0));
        assertSame(third, adapter.getCachedFragment(2));
    }
}
