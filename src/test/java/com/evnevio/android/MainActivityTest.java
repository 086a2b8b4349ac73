/*
 * Robolectric tests of the main screen, driven through the MainScreen rule. Each test signs a user
 * up on WebServiceStub, follows the launcher flow into MainActivity, then taps views, switches
 * tabs or pages and checks stored preferences, layout managers, started intents and shown texts.
 * MainScreen.click and page settle the main looper after each action, so the assertions see the
 * screen after the web service replies have been handled. The rule gives each test its own server
 * and resets the statics and the EventBus default instance afterwards, so no test sees an earlier
 * test's screens.
 */
package com.evnevio.android;

import static com.evnevio.android.MainScreen.click;
import static com.evnevio.android.MainScreen.next;
import static com.evnevio.android.MainScreen.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evnevio.android.SearchScreen.SearchActivity;
import com.evnevio.android.SearchScreen.SearchFolderActivity;
import com.evnevio.android.fcm.MyFirebaseMessagingService;
import com.evnevio.android.ui.BucketActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.api.ApiConstants;
import app.data.model.ChannelItem;
import app.util.Prefs;
import app.video.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Before each test this starts WebServiceStub, points the app at it and installs the
     * manifest's providers; after it, it stops the server and clears the statics.
     */
    @Rule
    public MainScreen app = new MainScreen();

    @Test
    public void theListGridSwitchReachesEveryList() throws Exception {
        // Signs up a full user rather than a guest, stores the sign-in preferences and follows the
        // started activities until MainActivity stays.
        MainActivity main = app.start(false);
        // A single tap on the switch must store list mode as off.
        click(main.findViewById(R.id.imgList), 0);
        assertFalse(Prefs.getBoolean(main, Prefs.keyIsList));
        // Positions 0 to 3 are Browse, Favourites, Recent and Purchased; page shows each one
        // first, so pages not yet created are checked as well.
        for (int position = 0; position < 4; position++) {
            assertTrue("page " + position, page(main, position).getLayoutManager() instanceof GridLayoutManager);
        }
    }

    @Test
    public void everyListStartsInTheStoredMode() throws Exception {
        // Stored before the app starts, so the pages must read grid mode when they are created,
        // without any tap on the switch.
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), Prefs.keyIsList, false);
        MainActivity main = app.start(false);
        for (int position = 0; position < 4; position++) {
            assertTrue("page " + position, page(main, position).getLayoutManager() instanceof GridLayoutManager);
        }
    }

    @Test
    public void theMediaTypeSwitchReloadsThePages() throws Exception {
        // Signs in without launching, so the favourites exist on the server before the screen
        // first loads.
        app.signIn(false);
        // Made by direct POSTs to the server, as another device of the user would make them.
        app.post("addFavourite", "isFavourite=1&media_id=101&user_id=" + app.userId);
        app.post("addFavourite", "isFavourite=1&media_id=201&user_id=" + app.userId);
        MainActivity main = MainScreen.launch();
        ((TabLayout) main.findViewById(R.id.tab_type)).getTabAt(2).select();
        // The third tab (index 2) must store TYPE 3.
        assertEquals(3, Prefs.getInt(main, ApiConstants.TYPE));
        // Browse is checked only by its first text, while the Favourites page must show exactly
        // one text, so only one of the two favourites belongs to this type.
        assertEquals("Morning FM", AppStart.visibleTexts(page(main, 0)).get(0));
        assertEquals("[Morning FM]", AppStart.visibleTexts(page(main, 1)).toString());
    }

    @Test
    public void searchStartsFromTheShownList() throws Exception {
        MainActivity main = app.start(false);
        // In the starting media type, search must open SearchFolderActivity with the shown
        // VideoItems under BUNDLE/ARRAYLIST.
        click(main.findViewById(R.id.img_search), 0);
        Intent search = next();
        assertEquals(SearchFolderActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Travel Diaries", ((List<VideoItem>) search.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST")).get(0).getTitle());
        // The default here is false, so true can only come from the app passing its list mode.
        assertTrue(search.getBooleanExtra("isList", false));

        ((TabLayout) main.findViewById(R.id.tab_type)).getTabAt(1).select();
        // Lets the second tab's list load before search is tapped, so the intent carries that
        // list.
        MainScreen.settle();
        click(main.findViewById(R.id.img_search), 0);
        search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        List<String> names = new ArrayList<>();
        for (ChannelItem channel : (List<ChannelItem>) search.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST")) {
            names.add(channel.getName());
        }
        // The ChannelItem names must come in the order the list holds them.
        assertEquals("[City News 24, Sports Arena HD]", names.toString());
    }

    @Test
    public void theCartOpensAndTheDrawerShowsTheUser() throws Exception {
        MainActivity main = app.start(false);
        click(main.findViewById(R.id.img_cart), 0);
        assertEquals(BucketActivity.class.getName(), next().getComponent().getClassName());
        // The drawer header shows the first and last names that signIn stored.
        assertEquals("Ada Lovelace", ((TextView) main.findViewById(R.id.nav_header_name)).getText().toString());
    }

    @Test
    public void aNotificationShowsItsTitleAndMessage() throws Exception {
        app.signIn(false);
        Context context = RuntimeEnvironment.getApplication();
        // The intent carries the MESSAGING_EVENT action with title and description extras;
        // startCommand delivers it to the service, which is expected to post a notification.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "New channel").putExtra("description", "Kids Fun TV is live")).create().startCommand(0, 1);
        // Notification id 0 is read, and its content intent's saved intent is what a tap on it
        // would start.
        Intent tapped = Shadows.shadowOf(Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0).contentIntent).getSavedIntent();
        // MainActivity is created from that intent directly, as a tap would create it; after
        // settling it must show an AlertDialog.
        Robolectric.buildActivity(MainActivity.class, tapped).setup();
        MainScreen.settle();
        AlertDialog shown = (AlertDialog) MainScreen.dialog();
        // visibleTexts walks the dialog's views in order, giving the title, the message, then the
        // button text.
        assertEquals("[New channel, Kids Fun TV is live, OK]", AppStart.visibleTexts(shown.getWindow().getDecorView()).toString());
    }
}
