/*
 * Exercises FolderListActivity after the @Before method has started the main screen. The tests
 * open Browse folders, play files with their ad extras, filter by category and by search text,
 * switch between list and grid, buy a locked video, and handle empty or paged results. The folder
 * helper finds a folder by title among the video items of FavoriteFragment.activeFragment and
 * opens it directly. The rule's server supplies the folders, videos, categories and packages.
 */
package com.evnevio.android.VideoFolders;

import static com.evnevio.android.MainScreen.list;
import static com.evnevio.android.MainScreen.next;
import static com.evnevio.android.MainScreen.open;
import static com.evnevio.android.MainScreen.row;
import static com.evnevio.android.MainScreen.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evnevio.android.AppStart;
import com.evnevio.android.Category.CategoryActivity;
import com.evnevio.android.MainActivity;
import com.evnevio.android.MainScreen;
import com.evnevio.android.PaymentReceiveActivity;
import com.evnevio.android.R;
import com.evnevio.android.VideoStreaming.VideoPlayerActivity;
import com.evnevio.android.ui.SocialLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConstants;
import app.favorite2.FavoriteFragment;
import app.util.Prefs;
import app.video.VideoItem;
import events.ListModeEvent;

@RunWith(RobolectricTestRunner.class)
public class FolderListActivityTest {
    @Rule
    public MainScreen app = new MainScreen();

    /**
     * Held so tests can write preferences with the main activity as context.
     */
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        main = app.start(false);
    }

    /** A folder of the Browse page, opened with the intent the page builds. */
    private static FolderListActivity folder(String title) throws Exception {
        // The helper reads the fragment's already loaded items, so it only works after launch has
        // started the main screen.
        for (VideoItem item : FavoriteFragment.activeFragment.getVideoItems()) {
            if (item.getTitle().equals(title)) {
                return open(new Intent(RuntimeEnvironment.getApplication(), FolderListActivity.class)
                        .putExtra("folderModel", item).putExtra("isList", true));
            }
        }
        // An unknown title fails the test with that title as the message rather than returning
        // null.
        throw new AssertionError(title);
    }

    @Test
    public void browseFolderOpensSubFoldersAndPlaysFilesWithTheirAd() throws Exception {
        // Tapping the Browse row starts the folder screen, whose toolbar must show the folder's
        // title and whose cast button must be visible.
        row(list(main), "Travel Diaries").performClick();
        FolderListActivity folder = open(next());
        assertEquals("Travel Diaries", ((TextView) folder.findViewById(R.id.text_toolbar)).getText().toString());
        assertEquals(View.VISIBLE, folder.findViewById(R.id.media_route_button).getVisibility());
        // No cast device is found on this machine.
        folder.findViewById(R.id.media_route_button).performClick();
        // The dialog's visible texts are read in order, so any extra or reordered label fails the
        // check.
        assertEquals("[Cast to, No cast devices found, Close]",
                AppStart.visibleTexts(MainScreen.dialog().getWindow().getDecorView()).toString());
        // The dialog is dismissed so the folder's list can be tapped next.
        MainScreen.dialog().dismiss();

        // Tapping a file row starts VideoPlayerActivity with the file's stream, id, title and
        // icon, plus the ad's video, name and more-info address.
        row(list(folder), "Coastal Road Trip").performClick();
        Intent player = next();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://media.streamapp.example/videos/coastal401", player.getStringExtra("url"));
        assertEquals("401", player.getStringExtra("media_id"));
        assertEquals("Coastal Road Trip", player.getStringExtra("channelTitel"));
        assertEquals("https://img.streamapp.example/401.png", player.getStringExtra("img"));
        assertEquals("https://ads.streamapp.example/spring-sale.mp4", player.getStringExtra("adUrl"));
        assertEquals("Spring Sale", player.getStringExtra("adName"));
        assertEquals("https://shop.streamapp.example/spring", player.getStringExtra("moreInfo"));

        // A sub-folder row in the same list opens another FolderListActivity, which holds only its
        // own child.
        row(list(folder), "Mountain Trails").performClick();
        FolderListActivity trails = open(next());
        assertEquals("[Alpine Lakes]", AppStart.visibleTexts(list(trails)).toString());
    }

    @Test
    public void aVideoWatchedInTheEmbedPageIsListedByRecent() throws Exception {
        // Firing the video view's completion listener ends the ad, after which the player moves on
        // to the embed page, as the player test shows; settling then lets the recent-view request
        // finish.
        row(list(folder("Travel Diaries")), "Coastal Road Trip").performClick();
        VideoPlayerActivity player = open(next());
        shadowOf((VideoView) player.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        AppStart.settle();
        // Page 2 of a fresh main launch must now list the watched video; the row call serves as
        // the check.
        row(MainScreen.page(MainScreen.launch(), 2), "Coastal Road Trip");
    }

    @Test
    public void categoryChoiceReachesTheFolderRequest() throws Exception {
        FolderListActivity folder = folder("Travel Diaries");
        // The category screen is started for a result; Robolectric does not hand that result back
        // on its own, so receiveResult passes the result code and intent left after btnApply to
        // the folder.
        folder.findViewById(R.id.rr_category).performClick();
        CategoryActivity categories = open(next());
        // Both categories must be listed, in this order.
        assertEquals("[Travel, Cooking]", AppStart.visibleTexts(list(categories)).toString());
        row(list(categories), "Cooking").performClick();
        categories.findViewById(R.id.btnApply).performClick();
        shadowOf(folder).receiveResult(categories.getIntent(), shadowOf(categories).getResultCode(),
                shadowOf(categories).getResultIntent());
        AppStart.settle();

        // After the result, the folder must show the chosen category's name and request videos for
        // it.
        assertEquals("Cooking", ((TextView) folder.findViewById(R.id.txtCategoryName)).getText().toString());
        // No video of that folder is in the Cooking category.
        assertEquals(View.VISIBLE, folder.findViewById(R.id.no_item_found).getVisibility());
    }

    @Test
    public void searchTextFiltersTheFolderAndTheLayoutSwitchesToGrid() throws Exception {
        FolderListActivity folder = folder("Travel Diaries");
        ((EditText) folder.findViewById(R.id.et_search_view)).setText("alpine");
        // Settling lets the filtered request finish before the rows are read.
        AppStart.settle();
        // The search reaches the videos of sub-folders too.
        assertEquals("[Alpine Lakes]", AppStart.visibleTexts(list(folder)).toString());

        // Switching to grid must change the recycler's manager, store false under keyIsList, and
        // post a sticky ListModeEvent with isList false; all three must agree.
        folder.findViewById(R.id.imgList).performClick();
        assertTrue(folder.folderRecycler.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(Prefs.getBoolean(folder, Prefs.keyIsList));
        assertFalse(EventBus.getDefault().getStickyEvent(ListModeEvent.class).isList);
    }

    @Test
    public void paidVideoGoesToTheCartOrToPaymentForTheChosenPackage() throws Exception {
        // The locked "Pasta from Scratch" video sits in "Cooking Classes", and its package dialog
        // offers a cart button and a subscribe button.
        FolderListActivity folder = folder("Cooking Classes");
        Dialog dialog = packageDialog(folder);
        dialog.findViewById(R.id.btnAddToCart).performClick();
        // Settling lets the add-to-cart request finish; the toast must confirm it and the main
        // loader must be hidden again.
        AppStart.settle();
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, folder.findViewById(R.id.main_progressbar_loader).getVisibility());

        // packageDialog taps the locked row again, so the subscribe path starts from a fresh
        // dialog.
        packageDialog(folder).findViewById(R.id.btnSubscribe).performClick();
        // Subscribing starts PaymentReceiveActivity with package id "4", amount "9.99" and type 1;
        // the lookup default of 0 differs from the expected value, so a missing extra fails.
        Intent payment = next();
        assertEquals(PaymentReceiveActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("4", payment.getStringExtra("media_id"));
        assertEquals("9.99", payment.getStringExtra("paidAmt"));
        assertEquals(1, payment.getIntExtra("paymentType", 0));
    }

    /** Taps the locked video and picks the dialog's only package. */
    private static Dialog packageDialog(FolderListActivity folder) {
        row(list(folder), "Pasta from Scratch").performClick();
        // The latest dialog is the one that the tap on the locked row has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The package list lives in the dialog's window, so the list is searched from the dialog's
        // decor view.
        row(list(dialog.getWindow().getDecorView()), "Cooking Course").performClick();
        return dialog;
    }

    @Test
    public void paidVideoAsksAGuestToLogIn() throws Exception {
        // Marking the user as a skipped guest must make the locked video ask for a login rather
        // than show the packages.
        Prefs.putBoolean(main, Prefs.isSkipUser, true);
        FolderListActivity folder = folder("Cooking Classes");
        row(list(folder), "Pasta from Scratch").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SocialLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aSearchWithNoResultsAfterPagingShowsNoItems() throws Exception {
        FolderListActivity folder = folder("Travel Diaries");
        // After one scroll to the end pageNumber is 1; a query that matches nothing must still
        // reach the empty view after that paging.
        scrollToEnd(list(folder));
        assertEquals(1, folder.pageNumber);
        ((EditText) folder.findViewById(R.id.et_search_view)).setText("zzz");
        MainScreen.settle();
        assertEquals(View.VISIBLE, folder.findViewById(R.id.no_item_found).getVisibility());
    }

    @Test
    public void anEmptyFirstPageEmptiesTheList() throws Exception {
        FolderListActivity folder = folder("Travel Diaries");
        // An empty success result under the FOLDER_LIST tag is passed straight to onResponse; the
        // items already listed must be removed, leaving no child views.
        folder.onResponse("{\"status\":true,\"result\":[]}", ApiConstants.FOLDER_LIST);
        MainScreen.settle();
        assertEquals(0, folder.folderRecycler.getChildCount());
    }
}
