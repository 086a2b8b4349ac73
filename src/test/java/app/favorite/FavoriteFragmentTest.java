/*
 * Drives the Favourites page, which is page 1 of the main screen's pager, through the MainScreen
 * rule. Favourites are posted to the test server for a signed-in user before the activity
 * launches, then a media-type tab is chosen and the rows are read, tapped to open a player, or
 * toggled off. Where a row is removed, the test then asks the server's favourite list whether the
 * item is still stored. Other tests shrink the server's page size to check that later pages reach
 * the player together with earlier ones, and that a failed page request hides both spinners.
 */
package app.favorite;

import static com.evnevio.android.MainScreen.click;
import static com.evnevio.android.MainScreen.next;
import static com.evnevio.android.MainScreen.page;
import static com.evnevio.android.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainActivity;
import com.evnevio.android.MainScreen;
import com.evnevio.android.R;
import com.evnevio.android.VideoStreaming.VideoPlayerActivity;
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.data.model.ChannelItem;

/** The Favourites page of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    /**
     * The rule provides the test server, the signed-in user id and the post helper that every test
     * here uses.
     */
    @Rule
    public MainScreen app = new MainScreen();

    /** Favourites chosen on another device, then the page of a media type (0 video, 1 live TV). */
    private RecyclerView favourites(int type, String... mediaIds) throws Exception {
        // Signs in as a non-guest, because each favourite is posted under the user's id.
        app.signIn(false);
        for (String id : mediaIds) {
            app.post("addFavourite", "isFavourite=1&media_id=" + id + "&user_id=" + app.userId);
        }
        // The activity is launched only after the posts, so its first request already sees these
        // favourites.
        MainActivity main = MainScreen.launch();
        ((TabLayout) main.findViewById(R.id.tab_type)).getTabAt(type).select();
        // Page 0 of the pager is Browse and page 1 is Favourites.
        return page(main, 1);
    }

    @Test
    public void listedOpenedAndRemoved() throws Exception {
        // Tab 1 shows live TV, so of the three ids only the live channels 101 and 102 are listed.
        // Each row shows its title, its price when paid, and a Program Guide label.
        RecyclerView list = favourites(1, "101", "102", "201");
        assertEquals("[City News 24, Program Guide, Sports Arena HD, Pay: $4.99, Program Guide]", AppStart.visibleTexts(list).toString());
        click(row(list, "City News 24"), 0);
        Intent player = next();
        assertEquals(YouVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("101", player.getStringExtra("media_id"));
        // The live TV tab sends media type "2", the same type used in the getFavouriteList request
        // below.
        assertEquals("2", player.getStringExtra("type"));
        assertNotNull(player.getBundleExtra("BUNDLE").getSerializable("FAVORITE_ARRAYLIST"));

        // Tapping the favourite toggle of a listed row removes that row at once and also removes
        // it from the server's favourites.
        click(row(list, "City News 24"), R.id.ll_fav_channel);
        assertEquals("[Sports Arena HD, Pay: $4.99, Program Guide]", AppStart.visibleTexts(list).toString());
        assertFalse(app.post("getFavouriteList", "type=2&user_id=" + app.userId).contains("City News 24"));
    }

    @Test
    public void videosComeFromTheVideoFavourites() throws Exception {
        // Tab 0 lists video favourites, so the live channel 101 does not appear.
        RecyclerView list = favourites(0, "401", "101");
        assertEquals("[Coastal Road Trip]", AppStart.visibleTexts(list).toString());
        click(row(list, "Coastal Road Trip"), 0);
        assertEquals(VideoPlayerActivity.class.getName(), next().getComponent().getClassName());
        click(row(list, "Coastal Road Trip"), R.id.ll_fav_channel);
        assertFalse(app.post("getFavouriteVODList", "user_id=" + app.userId).contains("Coastal Road Trip"));
    }

    @Test
    public void aRemovedRowLeavesNoPriceOrTapBehind() throws Exception {
        RecyclerView list = MainScreen.list(favourites(1, "102", "101"));
        row(list, "Sports Arena HD").findViewById(R.id.ll_fav_channel).performClick();
        // A quick tap on the other row, before the list is laid out again, finds no item.
        row(list, "City News 24").performClick();
        // Lets the pending layout run. Afterwards the remaining row shows no price left over from
        // the removed paid row.
        MainScreen.settle();
        assertEquals("[City News 24, Program Guide]", AppStart.visibleTexts(list).toString());
    }

    @Test
    public void laterPagesReachThePlayerWithTheEarlierOnes() throws Exception {
        // With two items per page, three favourites need a second page.
        app.server.setPageSize(2);
        RecyclerView list = favourites(1, "101", "102", "103");
        // Scrolling to the end makes the list request and append the next page.
        MainScreen.scrollToEnd(list);
        click(row(MainScreen.list(list), "City News 24"), 0);
        Intent player = next();
        ArrayList<?> listed = (ArrayList<?>) player.getBundleExtra("BUNDLE").getSerializable("FAVORITE_ARRAYLIST");
        assertEquals(3, listed.size());
        // "pos" indexes into the full list handed to the player, which includes the items from the
        // earlier page, so it still points at 101.
        assertEquals("101", ((ChannelItem) listed.get(player.getIntExtra("pos", -1))).getId());
    }

    @Test
    public void aFailedPageHidesTheSpinners() throws Exception {
        app.server.setPageSize(2);
        RecyclerView list = favourites(1, "101", "102", "103");
        // With the server stopped, the request for the second page fails.
        app.server.stop();
        MainScreen.scrollToEnd(list);
        // The spinners sit in the list's grandparent view, not in the list itself.
        View page = (View) list.getParent().getParent();
        assertEquals(View.GONE, page.findViewById(R.id.bottom_progressbarrel).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.main_progressbar_loader).getVisibility());
    }
}
