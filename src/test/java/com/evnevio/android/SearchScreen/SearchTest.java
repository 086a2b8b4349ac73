/*
 * Drives the two search screens from the main screen that the MainScreen rule starts. The search
 * helper taps the search icon, opens the activity that tap started, types a query and settles, and
 * each test then checks the toolbar title, rows, started intents, spinners or the empty view.
 * Storing bottom tab 2 before the start leads to a SearchActivity titled "Radio Search"; without
 * it the helper yields a SearchFolderActivity titled "Video Search". The rule's server answers
 * every request, and one test stops it to make a page fail.
 */
package com.evnevio.android.SearchScreen;

import static com.evnevio.android.MainScreen.list;
import static com.evnevio.android.MainScreen.next;
import static com.evnevio.android.MainScreen.open;
import static com.evnevio.android.MainScreen.row;
import static com.evnevio.android.MainScreen.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainScreen;
import com.evnevio.android.R;
import com.evnevio.android.VideoFolders.FolderListActivity;
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.api.ApiConstants;
import app.data.model.ChannelItem;
import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public MainScreen app = new MainScreen();

    /** Opens the search of the media type chosen last and types the text. */
    private <T extends Activity> T search(String text) throws Exception {
        // The app must be started first, because the returned main activity is the one whose
        // toolbar holds the search icon.
        app.start(false).findViewById(R.id.img_search).performClick();
        // T is whatever type the caller assigns, so if the stored tab opens the other screen, the
        // caller fails with a ClassCastException.
        T search = open(next());
        ((EditText) search.findViewById(R.id.et_search_view)).setText(text);
        // Settling after the text change lets the search request finish before the caller reads
        // the list.
        AppStart.settle();
        return search;
    }

    @Test
    public void radioSearchListsTheStationAndPlaysItAudioOnly() throws Exception {
        // The tab must be stored before search() starts the app, or the folder search opens
        // instead.
        Prefs.putInt(RuntimeEnvironment.getApplication(), Prefs.keySelectedBottomTab, 2);
        SearchActivity search = search("morning");
        assertEquals("Radio Search", ((TextView) search.findViewById(R.id.text_toolbar)).getText().toString());
        // "morning" matches exactly one station in the server's data, so the adapter holds one
        // item.
        assertEquals(1, list(search).getAdapter().getItemCount());

        row(list(search), "Morning FM").performClick();
        // The player intent must carry the station's stream, id, title and icon, position 0, and
        // the result list itself under HOME_ARRAYLIST inside the BUNDLE extra.
        Intent player = next();
        assertEquals(YouVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The lookup defaults to false, so this passes only if the search put true.
        assertTrue(player.getBooleanExtra("isAudioOnly", false));
        assertEquals("https://radio.streamapp.example/morningfm.mp3", player.getStringExtra("url"));
        assertEquals("201", player.getStringExtra("media_id"));
        assertEquals("Morning FM", player.getStringExtra("channelTitel"));
        assertEquals("https://img.streamapp.example/201.png", player.getStringExtra("img"));
        assertEquals(0, player.getIntExtra("pos", -1));
        assertEquals(1, ((ArrayList<?>) player.getBundleExtra("BUNDLE").getSerializable("HOME_ARRAYLIST")).size());
    }

    @Test
    public void videoSearchListsFoldersInTheGridAndOpensThem() throws Exception {
        SearchFolderActivity search = search("trails");
        assertEquals("Video Search", ((TextView) search.findViewById(R.id.text_toolbar)).getText().toString());
        // Tapping the list-mode icon must leave the results recycler with a GridLayoutManager.
        search.findViewById(R.id.imgList).performClick();
        assertTrue(search.recyclerView.getLayoutManager() instanceof GridLayoutManager);

        row(list(search), "Mountain Trails").performClick();
        // The folder opened from a search result shows the same single child that the folder test
        // gets through Browse.
        FolderListActivity trails = open(next());
        assertEquals("[Alpine Lakes]", AppStart.visibleTexts(list(trails)).toString());
    }

    @Test
    public void aVideoFoundInTheRowOfAFolderShowsItsIcons() throws Exception {
        SearchFolderActivity search = search("coastal");
        // The icons are looked up inside the found row, so they belong to that video and not to
        // some other row.
        View row = row(list(search), "Coastal Road Trip");
        assertEquals(View.VISIBLE, row.findViewById(R.id.fav_image).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.info_image).getVisibility());
    }

    @Test
    public void videoTypeChannelSearchListsItsResults() throws Exception {
        // Unlike the helper, this test stores no tab and starts SearchActivity itself, with an
        // empty ARRAYLIST in its BUNDLE extra; with that start the toolbar reads "Video Search".
        app.start(false);
        Bundle args = new Bundle();
        args.putSerializable("ARRAYLIST", new ArrayList<ChannelItem>());
        SearchActivity search = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("BUNDLE", args));
        ((EditText) search.findViewById(R.id.et_search_view)).setText("alpine");
        MainScreen.settle();
        assertEquals("Video Search", ((TextView) search.findViewById(R.id.text_toolbar)).getText().toString());
        // The returned row is not used; the call only checks that "Alpine Lakes" is listed.
        row(list(search), "Alpine Lakes");
        // Once the result is shown, the progress bar must be gone.
        assertEquals(View.GONE, search.progressBar.getVisibility());
    }

    @Test
    public void channelSearchWithAnEmptyFirstPageShowsNoItems() throws Exception {
        Prefs.putInt(RuntimeEnvironment.getApplication(), Prefs.keySelectedBottomTab, 2);
        SearchActivity search = search("morning");
        // An empty result array under the SEARCH_BY_TYPE tag plays the part of an empty first
        // page; the recycler must then have no children and the empty view must show.
        search.onResponse("{\"status\":true,\"result\":[]}", ApiConstants.SEARCH_BY_TYPE);
        MainScreen.settle();
        assertEquals(0, search.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_item_found).getVisibility());
    }

    @Test
    public void aFailedNextPageHidesTheSpinnersAndCanBeAskedForAgain() throws Exception {
        Prefs.putInt(RuntimeEnvironment.getApplication(), Prefs.keySelectedBottomTab, 2);
        // An empty query still lists stations, so there is a list to scroll to its end.
        SearchActivity search = search("");
        app.server.stop();
        // Scrolling to the end asks for the next page, and with the server stopped that request
        // fails; both spinners must be hidden and pageNumber must stay 0, so the same page can be
        // asked for again.
        scrollToEnd(list(search));
        assertEquals(View.GONE, search.progressBar.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.bottom_progressbarrel).getVisibility());
        assertEquals(0, search.pageNumber);
    }

    @Test
    public void folderSearchWithoutNetworkHidesTheSpinner() throws Exception {
        SearchFolderActivity search = search("");
        // Both the wifi and the mobile network are set to disconnected in the shadow
        // ConnectivityManager, so the query typed next finds no network and the main spinner must
        // not be left showing.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, down);
        ((EditText) search.findViewById(R.id.et_search_view)).setText("trails");
        assertEquals(View.GONE, search.mainProgressBar.getVisibility());
    }

    @Test
    public void folderSearchWithNoResultsAfterPagingShowsNoItems() throws Exception {
        SearchFolderActivity search = search("");
        // One scroll to the end moves page to 1; a query that matches nothing ("zzz") must still
        // reach the empty view after that paging.
        scrollToEnd(list(search));
        assertEquals(1, search.page);
        ((EditText) search.findViewById(R.id.et_search_view)).setText("zzz");
        MainScreen.settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_item_found).getVisibility());
    }
}
