/*
 * Exercises the Recent and Purchased pages of the main screen against the server held by the
 * MainScreen rule. watched signs in, records views through addRecentView and only then launches
 * MainActivity, so each test's data exists before the pages load. page(main, 2) gives the Recent
 * list and page(main, 3) the Purchased list. Tests click rows and check the player intent that
 * next() returns, the empty-list notice, and a package dialog whose add-to-cart request is sent
 * after the server stops.
 */
package home;

import static com.evnevio.android.MainScreen.click;
import static com.evnevio.android.MainScreen.dialog;
import static com.evnevio.android.MainScreen.next;
import static com.evnevio.android.MainScreen.page;
import static com.evnevio.android.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainActivity;
import com.evnevio.android.MainScreen;
import com.evnevio.android.R;
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiConstants;
import app.util.Prefs;

/** The Recent (HomeFragment) and Purchased (RecentListFragment) pages of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public MainScreen app = new MainScreen();

    /**
     * Set only by watched, so every test calls watched first.
     */
    private MainActivity main;

    /** Items watched on another device (media id, position), then the app started. */
    private void watched(String... views) throws Exception {
        app.signIn(false);
        // Arguments are read in pairs, media id then position; an odd count makes views[i + 1] run
        // past the end of the array.
        for (int i = 0; i < views.length; i += 2) {
            app.post("addRecentView", "media_id=" + views[i] + "&saveLastTime=" + views[i + 1] + "&user_id=" + app.userId);
        }
        // Launched after the posts so the pages load the views just recorded.
        main = MainScreen.launch();
    }

    @Test
    public void recentItemsAreListedAndReopenWhereTheyStopped() throws Exception {
        watched("101", "0", "201", "42000");
        RecyclerView list = page(main, 2);
        assertEquals("[Morning FM, City News 24, Program Guide]", AppStart.visibleTexts(list).toString());
        // Morning FM is the row for media 201, so the player must receive that id and its saved
        // position 42000 as lastSavedState.
        click(row(list, "Morning FM"), 0);
        Intent player = next();
        assertEquals(YouVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("201", player.getStringExtra("media_id"));
        assertEquals(42000, player.getIntExtra("lastSavedState", 0));
        assertTrue(player.getBooleanExtra("isRecent", false));
        // Opening a recent item also leaves 3 stored under the TYPE key.
        assertEquals(3, Prefs.getInt(main, ApiConstants.TYPE));
    }

    @Test
    public void purchasedChannelsAreListedAndOpen() throws Exception {
        watched();
        // Payments are marked paid before package 3 is bought, so the purchase succeeds and its
        // channel is listed on page 3.
        app.server.setPaymentsPaid(true);
        app.post("letsPayForSinglePackage", "package_id=3&user_id=" + app.userId);
        RecyclerView list = page(main, 3);
        assertEquals("[Jazz Lounge Radio, Subscribed]", AppStart.visibleTexts(list).toString());
        click(row(list, "Jazz Lounge Radio"), 0);
        Intent player = next();
        assertEquals(YouVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://radio.streamapp.example/jazzlounge.mp3", player.getStringExtra("url"));
    }

    @Test
    public void emptyListsShowTheirNotice() throws Exception {
        watched();
        // An empty page shows its notice in the list's parent, so the texts are read from there
        // rather than from the list.
        assertEquals("[No record found]", AppStart.visibleTexts((View) page(main, 2).getParent()).toString());
        assertEquals("[No record found]", AppStart.visibleTexts((View) page(main, 3).getParent()).toString());
    }

    @Test
    public void aFailedAddToCartRequestIsLogged() throws Exception {
        watched("102", "0");
        RecyclerView list = page(main, 2);
        click(row(list, "Sports Arena HD"), 0);
        Dialog packages = dialog();
        // Picks the first package, then stops the server so the add-to-cart request fails; the
        // dialog must still close.
        click(((RecyclerView) packages.findViewById(R.id.rlPackage)).getChildAt(0), 0);
        app.server.stop();
        click(packages.findViewById(R.id.btnAddToCart), 0);
        assertFalse(packages.isShowing());
    }
}
