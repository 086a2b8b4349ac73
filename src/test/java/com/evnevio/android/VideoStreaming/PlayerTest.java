/*
 * Tests the streaming players and their two background services against the rule's server. The
 * helpers fetch a media type's channels, or the recently viewed ones, with a POST parsed by Gson.
 * They also build the player intent that the app's lists build, find the last start of a service,
 * and read a notification's title or whether a MediaPlayer has reached END. The tests cover audio
 * handed to AudioPlayerService, an ad followed by the video from a saved position, and next and
 * previous within the list. They also cover going on in PlayerNotificationService after Home,
 * services restarted with a null intent, and a YouTube video embedded after its ad.
 * AudioPlayerService.exoPlayer is static, so the @After method releases and clears it.
 */
package com.evnevio.android.VideoStreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainScreen;
import com.evnevio.android.R;
import com.evnevio.android.SplashActivity;
import com.evnevio.android.Vimeo.VimeoActivity;
import com.evnevio.android.utils.PlayerNotificationService;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import app.api.ApiConstants;
import app.data.model.AdInfo;
import app.data.model.ChannelItem;
import app.data.model.ChannelResponse;
import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The Robolectric application, used to build intents and to read which services were started
     * and stopped.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Rule
    public MainScreen app = new MainScreen();

    @Before
    public void signIn() throws IOException {
        app.signIn(false);
    }

    @After
    public void close() {
        // The player sits in a static field, so without this a later test could find a player left
        // over from an earlier one.
        if (AudioPlayerService.exoPlayer != null) {
            AudioPlayerService.exoPlayer.release();
            AudioPlayerService.exoPlayer = null;
        }
    }

    /** The channels of a media type, or the recently viewed ones, as the app's lists get them. */
    private ArrayList<ChannelItem> channels(String method, String type) throws IOException {
        // The body is form-encoded: user_id, plus type only when one is given, since
        // getRecentVideo is called with a null type. The result is copied into a new ArrayList
        // because player and putSerializable take that type.
        return new ArrayList<>(new Gson().fromJson(MainScreen.post(method, "user_id=" + app.userId
                + (type == null ? "" : "&type=" + type)), ChannelResponse.class).getResult());
    }

    /** The intent the lists build for an item of theirs, with its ad. */
    private Intent player(ArrayList<ChannelItem> list, int pos, boolean audioOnly) {
        ChannelItem item = list.get(pos);
        Bundle args = new Bundle();
        args.putSerializable("HOME_ARRAYLIST", list);
        // The url extra is the item's audio address when audioOnly is set, and its video link
        // otherwise.
        Intent intent = new Intent(context, YouVideoPlayerActivity.class).putExtra("isAudioOnly", audioOnly)
                .putExtra("url", audioOnly ? item.getAudioUrl() : item.getLink()).putExtra("media_id", item.getId())
                .putExtra("pos", pos).putExtra("img", item.getIconThumb()).putExtra("channelTitel", item.getName())
                .putExtra("BUNDLE", args);
        // Each ad writes the same four extras, so with several ads the last one wins; with no ads,
        // no ad extras are set.
        for (AdInfo ad : item.getAdvertisements()) {
            intent.putExtra("adUrl", ad.getVimeoUrl()).putExtra("adName", ad.getAdvertisementName())
                    .putExtra("moreInfo", ad.getRedirectionUrl()).putExtra("skipTime", ad.getSkipTime());
        }
        return intent;
    }

    /** The last intent that started the service, or null. */
    private Intent started(Class<?> service) {
        Intent last = null;
        // All started services are scanned and the last match is kept, so the latest start of the
        // service is the one returned.
        for (Intent intent : shadowOf(context).getAllStartedServices()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
                last = intent;
            }
        }
        return last;
    }

    private static Intent withoutAd(Intent intent) {
        // Only adUrl is removed; adName, moreInfo and skipTime stay in the intent.
        intent.removeExtra("adUrl");
        return intent;
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** Whether the media player under an app's player was released. */
    private static boolean released(MediaPlayer media) {
        // A MediaPlayer reaches the END state only once it is released, so the shadow's state is
        // read instead of calling the player.
        return shadowOf(media).getState() == ShadowMediaPlayer.State.END;
    }

    private Intent stream(Class<?> service, String title) {
        // The empty img extra stands for a channel with no image address.
        return new Intent(context, service).putExtra("url", "https://radio.streamapp.example/morningfm.mp3")
                .putExtra("img", "").putExtra("channelTitel", title);
    }

    @Test
    public void audioOnlyHandsTheStreamToTheBackgroundService() throws Exception {
        // The first channel of the type "3" list, opened audio-only, must pass its stream, icon
        // and title on to AudioPlayerService.
        MainScreen.open(player(channels(ApiConstants.GET_VIDEO_LIST_METHOD, "3"), 0, true));
        Intent start = started(AudioPlayerService.class);
        assertEquals("https://radio.streamapp.example/morningfm.mp3", start.getStringExtra("url"));
        assertEquals("https://img.streamapp.example/201.png", start.getStringExtra("img"));
        assertEquals("Morning FM", start.getStringExtra("channelTitel"));

        // The service is built from that exact start intent and given one onStartCommand, which
        // must put it in the foreground and leave its player set to play when ready.
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class, start).create().startCommand(0, 1).get();
        assertEquals("Tunely Radio Palying", title(shadowOf(service).getLastForegroundNotification()));
        assertTrue(AudioPlayerService.exoPlayer.getPlayWhenReady());
        // Starting the audio must also record the channel as the most recently viewed one.
        assertEquals("Morning FM", channels("getRecentVideo", null).get(0).getName());
    }

    @Test
    public void audioServiceStopsOnARestartWithoutIntentAndReleasesEachPlayerItLeaves() {
        AudioPlayerService restarted = Robolectric.buildService(AudioPlayerService.class).create().get();
        // Android passes a null intent when it restarts a service; on such a call the service must
        // stop itself.
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());

        // A channel with no image address plays on; a second start replaces its player.
        ServiceController<AudioPlayerService> service = Robolectric.buildService(AudioPlayerService.class,
                stream(AudioPlayerService.class, "Morning FM")).create().startCommand(0, 1);
        // The wrapped MediaPlayer is read by reflection so its shadow state can be checked after
        // it is replaced.
        MediaPlayer first = ReflectionHelpers.getField(AudioPlayerService.exoPlayer, "mediaPlayer");
        // A second start on the same controller must release the first MediaPlayer and put a new
        // one in its place without the service stopping.
        service.startCommand(0, 2);
        assertTrue(released(first));
        MediaPlayer second = ReflectionHelpers.getField(AudioPlayerService.exoPlayer, "mediaPlayer");
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        // Destroying the service must release the current MediaPlayer as well.
        service.destroy();
        assertTrue(released(second));
    }

    @Test
    public void videoPlaysAfterItsAdFromTheSavedPositionWhichIsReportedOnLeaving() throws Exception {
        // lastSavedState 3000 is the position, in milliseconds, that the video resumes from once
        // the ad is skipped.
        ArrayList<ChannelItem> tv = channels(ApiConstants.GET_VIDEO_LIST_METHOD, "2");
        ChannelItem news = tv.get(0);
        ActivityController<YouVideoPlayerActivity> screen = Robolectric.buildActivity(YouVideoPlayerActivity.class,
                player(tv, 0, false).putExtra("lastSavedState", 3000)).setup();
        YouVideoPlayerActivity player = screen.get();
        ShadowVideoView video = shadowOf(player.videoView);
        // At first the view holds the ad's URL, the ad's name is shown and the skip label is
        // hidden.
        assertEquals("https://ads.streamapp.example/spring-sale.mp4", video.getVideoURIString());
        assertEquals("Spring Sale", ((TextView) player.findViewById(R.id.txtAdName)).getText().toString());
        assertEquals(View.GONE, player.findViewById(R.id.txtSkipAd).getVisibility());
        // Five seconds of main-looper time is enough here for the skip label to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, player.findViewById(R.id.txtSkipAd).getVisibility());
        player.findViewById(R.id.txtMoreInfo).performClick();
        // The more-info tap starts a screen that carries the ad's redirection address.
        Intent moreInfo = MainScreen.next();
        assertEquals("https://shop.streamapp.example/spring", moreInfo.getStringExtra("moreInfo"));
        // The ad's more-info screen, as the players start it.
        Activity vimeo = Robolectric.buildActivity(VimeoActivity.class, moreInfo).setup().get();
        assertEquals("[More info]", AppStart.visibleTexts(vimeo.getWindow().getDecorView()).toString());

        // Skipping must load the channel's own link, seek to 3000 and hide the ad bar.
        player.findViewById(R.id.txtSkipAd).performClick();
        assertEquals(news.getLink(), video.getVideoURIString());
        assertEquals(3000, player.videoView.getCurrentPosition());
        assertEquals(View.GONE, player.findViewById(R.id.ad_bar).getVisibility());
        // Pausing the screen and settling reports the view to the server; the first recent item
        // must then be this channel, with 3000 saved as its last time.
        screen.pause();
        AppStart.settle();
        ChannelItem recent = channels("getRecentVideo", null).get(0);
        assertEquals(news.getName(), recent.getName());
        assertEquals(3000, recent.getSaveLastTime());
    }

    @Test
    public void nextAndPreviousPlayTheNeighboursOfTheListThatHaveAStream() throws Exception {
        // Without a language every live channel is listed: City News, the locked Sports Arena, Kids Fun TV.
        ArrayList<ChannelItem> tv = channels(ApiConstants.GET_VIDEO_LIST_METHOD, "2");
        YouVideoPlayerActivity player = MainScreen.open(withoutAd(player(tv, 0, false)));
        // As the VideoView does once its media player exists, which Robolectric's VideoView never makes.
        MediaController controller = ReflectionHelpers.getField(player.videoView, "mMediaController");
        controller.setAnchorView(player.videoView);
        // The next button exists only once setAnchorView has built the controller's views.
        // Clicking it from index 0 passes over the locked channel at index 1 and plays index 2.
        ReflectionHelpers.<View>getField(controller, "mNextButton").performClick();
        assertEquals(tv.get(2).getLink(), shadowOf(player.videoView).getVideoURIString());
        assertEquals("Kids Fun TV", ((TextView) player.findViewById(R.id.text_toolbar)).getText().toString());
        AppStart.settle();
        // Changing channel must record the new channel as the most recent view.
        assertEquals("Kids Fun TV", channels("getRecentVideo", null).get(0).getName());

        // Previous from index 2 passes over the locked channel again and returns to index 0.
        ReflectionHelpers.<View>getField(controller, "mPrevButton").performClick();
        assertEquals(tv.get(0).getLink(), shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void leavingAVideoWithHomeGoesOnInTheNotificationServiceWhichOpensTheApp() throws Exception {
        ActivityController<YouVideoPlayerActivity> screen = Robolectric.buildActivity(YouVideoPlayerActivity.class,
                withoutAd(player(channels(ApiConstants.GET_VIDEO_LIST_METHOD, "2"), 0, false))).setup();
        // userLeaving plays the part of pressing Home; with background video on, the screen must
        // hand the channel to PlayerNotificationService.
        screen.userLeaving();
        Intent start = started(PlayerNotificationService.class);
        assertEquals("City News 24", start.getStringExtra("channelTitel"));
        PlayerNotificationService service = Robolectric.buildService(PlayerNotificationService.class, start)
                .create().startCommand(0, 1).get();
        // The service's foreground notification must show the channel's title, and its content
        // intent must open SplashActivity.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("City News 24", title(notification));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Bringing the screen back through the whole lifecycle must stop the notification service.
        screen.pause().stop().restart().start().resume();
        assertEquals(PlayerNotificationService.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
        // With "Play video in background" off the video stops with the screen.
        Prefs.putBoolean(context, Prefs.keyIsBgVideo, false);
        // Clearing the started services first means started() only sees starts made after this
        // point.
        shadowOf(context).clearStartedServices();
        screen.userLeaving();
        assertNull(started(PlayerNotificationService.class));
    }

    @Test
    public void notificationServiceStopsOnARestartWithoutIntentAndReplacesItsPlayerOnANewStart() {
        ServiceController<PlayerNotificationService> restarted = Robolectric.buildService(PlayerNotificationService.class).create();
        // A restart with a null intent must make this service stop itself too; destroying it
        // releases what create set up.
        restarted.get().onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted.get()).isStoppedBySelf());
        restarted.destroy();

        ServiceController<PlayerNotificationService> service = Robolectric.buildService(PlayerNotificationService.class,
                stream(PlayerNotificationService.class, "City News 24")).create().startCommand(0, 1);
        // The service's player field, and the MediaPlayer inside it, are read by reflection.
        MediaPlayer first = ReflectionHelpers.getField(ReflectionHelpers.getField(service.get(), "player"), "mediaPlayer");
        // withIntent swaps the intent for the next startCommand, so the second start plays another
        // channel.
        service.withIntent(stream(PlayerNotificationService.class, "Kids Fun TV")).startCommand(0, 2);
        assertTrue(released(first));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        // The notification must show the new title, and exactly one notification must be posted,
        // so the new start replaces the notification rather than adding one.
        assertEquals("Kids Fun TV", title(shadowOf(service.get()).getLastForegroundNotification()));
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void youTubeVideoPlaysInTheEmbedPageAfterItsAd() throws Exception {
        VideoPlayerActivity player = MainScreen.open(new Intent(context, VideoPlayerActivity.class)
                .putExtra("url", "https://www.youtube.com/watch?v=abc123").putExtra("channelTitel", "Coastal Road Trip")
                .putExtra("adUrl", "https://ads.streamapp.example/spring-sale.mp4").putExtra("adName", "Spring Sale"));
        assertEquals("Coastal Road Trip", ((TextView) player.findViewById(R.id.text_toolbar)).getText().toString());
        ShadowVideoView ad = shadowOf((android.widget.VideoView) player.findViewById(R.id.videoView));
        assertEquals("https://ads.streamapp.example/spring-sale.mp4", ad.getVideoURIString());
        // The ad plays in the VideoView first; when it completes the view is hidden and the
        // WebView loads the embed address built from the link's v parameter, so watch?v=abc123
        // becomes /embed/abc123.
        ad.getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, player.findViewById(R.id.videoView).getVisibility());
        assertEquals("https://www.youtube.com/embed/abc123", shadowOf(player.webView).getLastLoadedUrl());
    }
}
