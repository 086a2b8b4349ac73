package com.evnevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evnevio.android.Category.CategoryActivity;
import com.evnevio.android.Registration.ImagePickerActivity;
import com.evnevio.android.VideoStreaming.VideoPlayerActivity;
import com.evnevio.android.VideoStreaming.YouVideoPlayerActivity;
import com.evnevio.android.ui.IntroActivity;
import com.evnevio.android.ui.LanguageActivity;
import com.evnevio.android.ui.ProgramGuideWebViewActivity;
import com.evnevio.android.ui.SettingsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiRequestTest;
import app.data.model.ChannelItem;
import app.favorite2.FavoriteFragment;
import app.network.model.UserProfile;
import app.util.Prefs;
import server.WebServiceStub;

/**
 * The start, and each written screen opened with the extras its callers pass, showing its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String CITY_NEWS = "https://live.streamapp.example/hls/citynews.m3u8";
    private WebServiceStub server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() {
        server = WebServiceStub.start(0);
        server.pointAppAt();
        AppStart.installProviders();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        MainActivity.instance = null;
        FavoriteFragment.activeFragment = null;
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        opened.add(controller);
        AppStart.settle();
        return controller.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A guest account on the web service, stored as the app stores a signed-in user. */
    private void signInGuest() throws InterruptedException {
        ApiRequestTest.Reply reply = new ApiRequestTest.Reply();
        new ApiRequest(RuntimeEnvironment.getApplication(), reply).sendRequest(ApiConstants.BASE_URL + ApiConstants.DUMMY_SIGN_UP_METHOD,
                ApiConstants.DUMMY_SIGN_UP_METHOD, new HashMap<>(), 1);
        UserProfile guest = new Gson().fromJson(reply.await().body, UserProfile.class);
        Prefs.putString(RuntimeEnvironment.getApplication(), ApiConstants.USER_ID, guest.getUserId());
    }

    @Test
    public void theStartOnAFreshInstallShowsTheIntroScreen() throws InterruptedException {
        Activity screen = AppStart.launch();
        assertTrue(screen instanceof IntroActivity);
        assertTrue(shown(screen, R.id.ll_login));
        assertTrue(shown(screen, R.id.card_signup));
    }

    @Test
    public void mainShowsThePushMessageAndTheRecentPage() throws InterruptedException {
        signInGuest();
        playStream();
        MainActivity main = open(MainActivity.class, new Intent().putExtra("isNotification", true)
                .putExtra("title", "New show").putExtra("message", "Starts at nine").putExtra("image", ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Starts at nine", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        assertEquals(main, MainActivity.instance);

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppStart.settle();
        RecyclerView recent = main.findViewById(R.id.recycler_view);
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals("City News 24", ((TextView) recent.getChildAt(0).findViewById(R.id.channel_name)).getText().toString());
        assertFalse(main.findViewById(R.id.progress_bar).isShown());
    }

    @Test
    public void languageListsTheServersLanguages() throws InterruptedException {
        LanguageActivity screen = open(LanguageActivity.class, new Intent().putExtra("isFromNavigation", true));
        assertEquals("Select Language", text(screen, R.id.text_toolbar));
        assertEquals(3, ((ListView) screen.findViewById(R.id.list_language)).getAdapter().getCount());
        assertTrue(shown(screen, R.id.btnSave));
    }

    @Test
    public void settingsShowsTheStoredSwitches() throws InterruptedException {
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), Prefs.keyIsBgAudio, false);
        SettingsActivity screen = open(SettingsActivity.class, new Intent());
        assertFalse(((Checkable) screen.findViewById(R.id.switchBgAudio)).isChecked());
        assertTrue(((Checkable) screen.findViewById(R.id.switchList)).isChecked());
    }

    @Test
    public void categoryListsTheCurrentTypesCategories() throws InterruptedException {
        Prefs.putInt(RuntimeEnvironment.getApplication(), ApiConstants.TYPE, 2);
        CategoryActivity screen = open(CategoryActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerCategory);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertTrue(shown(screen, R.id.btnApply));
    }

    @Test
    public void imagePickerOpensTheCameraOrTheGalleryByOption() throws InterruptedException {
        open(ImagePickerActivity.class, new Intent().putExtra("image_picker_option", 0));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted().getAction());
        open(ImagePickerActivity.class, new Intent().putExtra("image_picker_option", 1));
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
    }

    @Test
    public void paymentShowsThePlanAndItsAmount() throws InterruptedException {
        PaymentReceiveActivity screen = open(PaymentReceiveActivity.class, new Intent()
                .putExtra("media_id", "21").putExtra("paidAmt", "1.99").putExtra("paymentType", 0));
        assertEquals("Remove ads plan", text(screen, R.id.txtItem));
        assertEquals("$1.99", text(screen, R.id.txtAmount));
        assertTrue(shown(screen, R.id.btnPay));
    }

    @Test
    public void youTubePlayerLoadsTheEmbedPageOfTheLink() throws InterruptedException {
        VideoPlayerActivity screen = open(VideoPlayerActivity.class, new Intent()
                .putExtra("url", "https://youtu.be/abc123").putExtra("media_id", "101").putExtra("adUrl", (String) null)
                .putExtra("moreInfo", (String) null).putExtra("img", "").putExtra("adName", (String) null)
                .putExtra("channelTitel", "City News 24"));
        assertEquals("City News 24", text(screen, R.id.text_toolbar));
        assertEquals("https://www.youtube.com/embed/abc123",
                shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** A live TV channel opened in the stream player with the extras its list pages pass. */
    private YouVideoPlayerActivity playStream() throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putSerializable("HOME_ARRAYLIST", new ArrayList<ChannelItem>());
        return open(YouVideoPlayerActivity.class, new Intent()
                .putExtra("isAudioOnly", false).putExtra("url", CITY_NEWS).putExtra("media_id", "101").putExtra("pos", 0)
                .putExtra("skipTime", 0).putExtra("img", "https://img.streamapp.example/101.png")
                .putExtra("lastSavedState", 0).putExtra("channelTitel", "City News 24").putExtra("isRecent", true)
                .putExtra("BUNDLE", bundle));
    }

    @Test
    public void streamPlayerPlaysTheLinkInTheVideoView() throws InterruptedException {
        YouVideoPlayerActivity screen = playStream();
        assertEquals("City News 24", text(screen, R.id.text_toolbar));
        assertEquals(CITY_NEWS, shadowOf((VideoView) screen.findViewById(R.id.videoView)).getVideoURIString());
        assertTrue(shown(screen, R.id.videoView));
        assertFalse(shown(screen, R.id.imgArtwork));
    }

    @Test
    public void programGuideLoadsTheGivenPage() throws InterruptedException {
        ProgramGuideWebViewActivity screen = open(ProgramGuideWebViewActivity.class, new Intent()
                .putExtra("url", "https://guide.streamapp.example/101").putExtra("isPlayer", false));
        assertEquals("https://guide.streamapp.example/101",
                shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(shown(screen, R.id.text_toolbar));
    }
}
