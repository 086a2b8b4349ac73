package com.evnevio.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.evnevio.android.network.AppController;

import app.api.ApiConstants;
import app.favorite.adapter.FragmentTabPagerAdapter;
import app.favorite2.FavoriteFragment;
import app.util.Prefs;
import server.WebServiceStub;

/**
 * Test rule for the screens' tests: the stand-in web service for each test (and the manifest's
 * providers), a user signed up there and stored as sign-in and the language screen store it, the
 * app started to MainActivity, and small finders for what the tests tap. Resets the statics the
 * screens set.
 */
public class MainScreen extends ExternalResource {

    public WebServiceStub server;
    public String userId;

    @Override
    protected void before() {
        // Each test gets a fresh server, so users and favourites never carry over.
        server = WebServiceStub.start(0);
        server.pointAppAt();
        AppStart.installProviders();
    }

    @Override
    protected void after() {
        server.stop();
        // These statics would otherwise point at the previous test's screens.
        MainActivity.instance = null;
        FavoriteFragment.activeFragment = null;
        // Subscribers of earlier tests' screens would still get the sticky list mode events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Signs a user (or a guest) up and starts the app, which opens MainActivity. */
    public MainActivity start(boolean guest) throws Exception {
        signIn(guest);
        return launch();
    }

    public static MainActivity launch() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        settle();
        return main;
    }

    /** AppStart.settle, repeated while a request of the app is unanswered (a busy machine is slow). */
    public static void settle() throws InterruptedException {
        // open starts at 1 so at least one round runs. The filter counts each queued request and
        // always returns false (++open[0] < 0 is false for any count of 0 or more), so nothing is
        // cancelled; it only counts. Stops after 20 rounds or once nothing is queued.
        int[] open = {1};
        for (int i = 0; i < 20 && open[0] > 0; i++) {
            AppStart.settle();
            open[0] = 0;
            AppController.getInstance().getRequestQueue().cancelAll(request -> ++open[0] < 0);
        }
    }

    /** Signs a user (Ada, or a guest) up on the web service, without storing it; its id. */
    public static String signUp(boolean guest) throws IOException {
        // Guests use "dummysignup" with the same form; the reply's "user_id" is returned.
        return JsonParser.parseString(post(guest ? "dummysignup" : "signup",
                "email=ada%40example.org&password=secret&firstname=Ada&lastname=Lovelace")).getAsJsonObject().get("user_id").getAsString();
    }

    public void signIn(boolean guest) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // Stores the user, guest flag, name and language, so the app opens MainActivity without
        // asking for them.
        userId = signUp(guest);
        Prefs.putString(app, ApiConstants.USER_ID, userId);
        Prefs.putBoolean(app, Prefs.isSkipUser, guest);
        Prefs.putString(app, Prefs.firstName, "Ada");
        Prefs.putString(app, Prefs.lastName, "Lovelace");
        Prefs.putString(app, Prefs.keySelectedLanguageId, "1");
    }

    /** A web service call made by the test itself (as another device of the user would). */
    public static String post(String method, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.BASE_URL + method).openConnection();
        // Enabling output makes HttpURLConnection send a POST. Reading the reply throws an
        // IOException when the server answers with an error status.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Puts a channel's package into the signed-in user's cart, as its package dialog does. */
    public void addToCart(String channelId, String packageId) throws IOException {
        post(ApiConstants.ADD_TO_CART, "channel_id=" + channelId + "&package_id=" + packageId + "&user_id=" + userId);
    }

    /** Shows a page of the main screen (0 Browse, 1 Favourites, 2 Recent, 3 Purchased); its list. */
    public static RecyclerView page(MainActivity main, int position) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // false switches without animation, so the page is current at once.
        pager.setCurrentItem(position, false);
        settle();
        // Takes the first RecyclerView of the adapter's cached fragment for that position.
        RecyclerView list = find(((FragmentTabPagerAdapter) pager.getAdapter()).getCachedFragment(position).getView(), RecyclerView.class);
        // Recent and Purchased load through Retrofit, which settle does not see.
        for (int i = 0; i < 4 && list.getChildCount() == 0; i++) {
            AppStart.settle();
        }
        return list;
    }

    /** The row of a list that shows the given text; tapped with click(row(..), 0). */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure names the texts the list does show.
        throw new AssertionError("no row " + text + " in " + AppStart.visibleTexts(list));
    }

    /** The first list shown on the screen (not the drawer's), laid out. */
    public static RecyclerView list(View root) {
        // Hidden lists and the drawer list are passed over. A 1080 x 4000 layout gives rows room
        // to be created.
        if (root instanceof RecyclerView && root.isShown() && root.getId() != R.id.nav_recycler) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView list = list(((ViewGroup) root).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    public static RecyclerView list(Activity screen) {
        return list(screen.getWindow().getDecorView());
    }

    /** Swipes a list, laid out shorter than its rows, to its end (which asks for the next page). */
    public static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // A 100 px height is shorter than the rows, so scrolling 4000 px reaches the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 4000);
        settle();
    }

    /** Taps a view (or, given an id, the view with that id inside it) and lets the app react. */
    public static void click(View view, int id) throws InterruptedException {
        (id == 0 ? view : view.findViewById(id)).performClick();
        settle();
    }

    /** Creates the activity an intent names, as the system would on startActivity, and lets it load. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        T activity = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /** The next activity the app started, or null. */
    public static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits while the main looper runs (and web service replies arrive) for the app to open a
     * screen of the given class, passing over the other screens it starts meanwhile.
     */
    public static Intent opened(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = {null};
        AppStart.waitFor(() -> {
            // Once a match is found it is kept; until then each call takes another started intent,
            // so non-matching screens are passed over.
            Intent intent = found[0] == null ? next() : found[0];
            // Intents without a component are skipped.
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Presses Pay and waits for the outcome: the app started another screen, or showed a toast. */
    public static Intent pay(Activity payment) throws InterruptedException {
        // Cleared so a toast from an earlier action is not taken as this outcome.
        ShadowToast.reset();
        payment.findViewById(R.id.btnPay).performClick();
        AppStart.waitFor(() -> payment.isFinishing() || ShadowToast.getLatestToast() != null);
        // null when the app only showed a toast.
        return next();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first; the view itself counts, and null means no match anywhere below it.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
