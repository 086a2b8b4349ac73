/*
 * Runs the video browser fragment against a feed served by a JDK HttpServer on loopback. open()
 * starts the server and points the static VideoBrowserFragment.feedUrl at it. It then attaches a
 * new fragment to a bare AppCompatActivity and pumps the main looper until the progress indicator
 * is GONE. stop() runs after each test and puts back the original URL and stops the server. Feeds
 * contain the placeholder "BASE/", which is swapped for the server's address so that relative
 * video and image paths resolve against it.
 */
package com.evnevio.android.refplayer.mediaplayer.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;
import com.evnevio.android.refplayer.mediaplayer.LocalPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The video browser with its feed served from this machine, and the player a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBrowserFragmentTest {
    /**
     * Captured when the class loads, so stop() can restore the default after open() overwrites the
     * shared static field.
     */
    private static final String FEED_URL = VideoBrowserFragment.feedUrl;

    private HttpServer server;
    private String base;
    private AppCompatActivity activity;

    @After
    public void stop() {
        VideoBrowserFragment.feedUrl = FEED_URL;
        server.stop(0);
    }

    /** Serves the feed (null: answers 404) and opens the browser on it. */
    private View open(String feed) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port, and backlog 0 keeps the system default; the
        // chosen port is then read back to build base.
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            // For example, "BASE/videos/" becomes base + "videos/", so a source "b.mp4" later
            // resolves to base + "videos/b.mp4".
            byte[] body = feed == null ? new byte[0] : feed.replace("BASE/", base).getBytes(StandardCharsets.UTF_8);
            // A null feed answers 404 with length -1, which means no body; otherwise the length is
            // the exact count of UTF-8 bytes.
            exchange.sendResponseHeaders(feed == null ? 404 : 200, feed == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // This must be set before the fragment is created, so the fragment fetches from this
        // server.
        VideoBrowserFragment.feedUrl = base + "f.json";
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoBrowserFragment fragment = new VideoBrowserFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.requireView();
        // The feed is fetched away from the main thread, so a single idle may run before the
        // response arrives. The loop allows up to 200 rounds of 25 ms, about 5 seconds, and then
        // simply stops, leaving the assertions to fail.
        for (int i = 0; i < 200 && view.findViewById(R.id.progress_indicator).getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs any work that was posted after the indicator was hidden.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void listsTheFeedAndATapOpensThePlayer() throws Exception {
        View view = open("{\"categories\":[{\"mp4\":\"BASE/videos/\",\"images\":\"BASE/images/\",\"videos\":["
                + "{\"title\":\"Big Buck\",\"subtitle\":\"By Blender\",\"thumb\":\"a.jpg\",\"sources\":[{\"type\":\"mp4\",\"url\":\"a.mp4\"}]},"
                + "{\"title\":\"Sintel\",\"subtitle\":\"Open movie\",\"thumb\":\"b.jpg\",\"sources\":[{\"type\":\"mp4\",\"url\":\"b.mp4\"}]}]}]}");
        RecyclerView list = view.findViewById(R.id.list);
        // The feed has two videos, so the list shows two rows and the empty view stays hidden.
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, view.findViewById(R.id.empty_view).getVisibility());
        View row = list.getChildAt(1);
        assertEquals("Sintel", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Open movie", ((TextView) row.findViewById(R.id.textView2)).getText().toString());

        row.findViewById(R.id.text_container).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The category's "mp4" prefix plus the source url "b.mp4" gives the media extra, so the
        // row's relative path is resolved before the player is started.
        assertEquals(base + "videos/b.mp4", started.getStringExtra("media"));
        // The default is true, so this fails both if the extra is missing and if it asks the
        // player to start.
        assertFalse(started.getBooleanExtra("shouldStart", true));
        LocalPlayerActivity player = Robolectric.buildActivity(LocalPlayerActivity.class, started).setup().get();
        VideoView video = player.findViewById(R.id.videoView1);
        assertEquals(base + "videos/b.mp4", shadowOf(video).getVideoURIString());
        // The player is given the resolved URI but must not be playing, matching shouldStart
        // false.
        assertFalse(video.isPlaying());
    }

    @Test
    public void anEmptyOrMissingFeedShowsTheEmptyView() throws Exception {
        View view = open("{\"categories\":[]}");
        assertEquals(View.VISIBLE, view.findViewById(R.id.empty_view).getVisibility());
        // The first server is stopped here because open() replaces it; @After then stops only the
        // second one.
        stop();
        // A null feed makes the server answer 404, and a missing feed must show the same empty
        // view as an empty category list.
        view = open(null);
        assertEquals(View.VISIBLE, view.findViewById(R.id.empty_view).getVisibility());
    }
}
