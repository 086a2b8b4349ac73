/*
 * Drives the Browse page, which is page 0 of the main screen, for a guest or a signed-in user and
 * for each media-type tab. Tests tap rows and read the intent that is started or the dialog that
 * is shown: free channels open a player with their stream and ad extras, and paid items that are
 * locked offer their packages for the cart or for payment. Favourite toggles are checked against
 * the server's stored list. Guests get a log-in prompt that leads to SocialLoginActivity.
 */
package app.favorite2;

import static com.evnevio.android.MainScreen.click;
import static com.evnevio.android.MainScreen.dialog;
import static com.evnevio.android.MainScreen.next;
import static com.evnevio.android.MainScreen.page;
import static com.evnevio.android.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainActivity;
import com.evnevio.android.MainScreen;
import com.evnevio.android.PaymentReceiveActivity;
import com.evnevio.android.R;
import com.evnevio.android.VideoStreaming.VideoPlayerActivity;
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity;
import com.evnevio.android.ui.SocialLoginActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.Prefs;

/** The Browse page of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    @Rule
    public MainScreen app = new MainScreen();

    /**
     * Shared by browse within a single test. A test that sets it first, after stopping the server
     * or after changing preferences, makes browse reuse that activity instead of starting a new
     * one.
     */
    private MainActivity main;

    /** Starts the app (once) and shows the Browse list of a media type (0 video, 1 live TV, 2 radio). */
    private RecyclerView browse(boolean guest, int type) throws Exception {
        // The app is started only on the first call, so a later call with a different type
        // switches tabs in the same activity.
        if (main == null) {
            main = app.start(guest);
        }
        ((TabLayout) main.findViewById(R.id.tab_type)).getTabAt(type).select();
        // Page 0 of the main pager is Browse.
        return page(main, 0);
    }

    @Test
    public void listsTheFoldersOfTheVideoType() throws Exception {
        RecyclerView list = browse(false, 0);
        assertEquals("[Travel Diaries, Cooking Classes, Pay: $9.99]", AppStart.visibleTexts(list).toString());
    }

    @Test
    public void aFailedRequestHidesTheLoader() throws Exception {
        // The app is started while the server is still up. Browse then reuses this activity, and
        // its list request fails.
        main = app.start(false);
        app.server.stop();
        RecyclerView list = browse(false, 0);
        // The loader lives in the list's parent view.
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.main_progressbar_loader).getVisibility());
    }

    @Test
    public void aFreeChannelOpensItsPlayer() throws Exception {
        RecyclerView list = browse(false, 1);
        click(row(list, "City News 24"), 0);
        Intent player = next();
        assertEquals(YouVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://live.streamapp.example/hls/citynews.m3u8", player.getStringExtra("url"));
        assertEquals("101", player.getStringExtra("media_id"));
        assertEquals("City News 24", player.getStringExtra("channelTitel"));
        assertEquals("https://ads.streamapp.example/spring-sale.mp4", player.getStringExtra("adUrl"));
        // The ad's skip time is passed on as 5.
        assertEquals(5, player.getIntExtra("skipTime", 0));
        // The player also receives the whole listed set of videos in its bundle.
        assertNotNull(player.getBundleExtra("BUNDLE").getSerializable("VIDEO_ARRAYLIST"));
    }

    @Test
    public void aYouTubeStyleLinkOpensTheEmbeddedPlayer() throws Exception {
        app.signIn(false);
        // Language "2" is stored before launch, so the video list holds the items for that
        // language, which include Street Food Tour.
        Prefs.putString(RuntimeEnvironment.getApplication(), Prefs.keySelectedLanguageId, "2");
        main = MainScreen.launch();
        click(row(browse(false, 0), "Street Food Tour"), 0);
        Intent player = next();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The media URL reaches VideoPlayerActivity unchanged.
        assertEquals("https://media.streamapp.example/videos/streetfood405", player.getStringExtra("url"));
    }

    @Test
    public void theFavouriteToggleIsStored() throws Exception {
        RecyclerView list = browse(false, 1);
        // The first tap stores the favourite and the second removes it; each step is checked
        // against the server's type 2 list.
        click(row(list, "City News 24"), R.id.ll_fav_channel);
        assertTrue(app.post("getFavouriteList", "type=2&user_id=" + app.userId).contains("City News 24"));
        click(row(list, "City News 24"), R.id.ll_fav_channel);
        assertFalse(app.post("getFavouriteList", "type=2&user_id=" + app.userId).contains("City News 24"));
    }

    @Test
    public void aLockedPaidItemOffersItsPackages() throws Exception {
        RecyclerView list = browse(false, 1);
        click(row(list, "Sports Arena HD"), 0);
        Dialog packages = dialog();
        RecyclerView rows = packages.findViewById(R.id.rlPackage);
        // Skips the dialog's first text and keeps the next nine: three texts for each of the two
        // packages, then the three buttons.
        assertEquals("[Sports Monthly, All sports channels for a month, 4.99, Sports Yearly, All sports channels for a year, 49.99, Subscribe, Add to cart, Skip]",
                AppStart.visibleTexts(packages.findViewById(R.id.rlPackage).getRootView()).subList(1, 10).toString());
        // Selects the first package, Sports Monthly, before adding to the cart.
        click(rows.getChildAt(0), 0);
        click(packages.findViewById(R.id.btnAddToCart), 0);
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        // The cart on the server now holds the chosen package.
        assertTrue(app.post("getBucketList", "user_id=" + app.userId).contains("Sports Monthly"));

        click(row(list, "Sports Arena HD"), 0);
        packages = dialog();
        // This time the second package, Sports Yearly at 49.99, is chosen and sent to payment.
        click(((RecyclerView) packages.findViewById(R.id.rlPackage)).getChildAt(1), 0);
        click(packages.findViewById(R.id.btnSubscribe), 0);
        Intent payment = next();
        assertEquals(PaymentReceiveActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("2", payment.getStringExtra("media_id"));
        assertEquals("49.99", payment.getStringExtra("paidAmt"));
        // paymentType is passed as 1 for a package subscription.
        assertEquals(1, payment.getIntExtra("paymentType", 0));
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        // Starts as a guest on the live TV tab.
        RecyclerView list = browse(true, 1);
        click(row(list, "Sports Arena HD"), 0);
        // Confirming the log-in prompt opens the social sign-in screen.
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE), 0);
        assertEquals(SocialLoginActivity.class.getName(), next().getComponent().getClassName());
        click(row(list, "City News 24"), R.id.ll_fav_channel);
        assertTrue(dialog() instanceof AlertDialog);
        // A guest's favourite tap only shows the prompt; nothing is stored on the server.
        assertFalse(app.post("getFavouriteList", "type=2&user_id=" + app.userId).contains("City News 24"));
    }
}
