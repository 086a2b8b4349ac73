package com.evnevio.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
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
import org.robolectric.util.ReflectionHelpers;

import com.evnevio.android.network.AppController;

import app.api.ApiConstants;
import app.favorite.adapter.TabPagerAdapter2;
import app.favorite2.FavoriteFragment;
import app.util.Prefs;
import server.WebServiceStub;

/**
 * Test rule for the main screen's tests: the stand-in web service for each test, a user signed
 * up there and stored as sign-in and the language screen store it, the app started to
 * MainActivity, and small finders for what the tests tap. Resets the statics the screens set.
 */
public class MainScreen extends ExternalResource {

    public WebServiceStub server;
    public String userId;

    @Override
    protected void before() {
        server = WebServiceStub.start(0);
        server.pointAppAt();
    }

    @Override
    protected void after() {
        server.stop();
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
        int[] open = {1};
        for (int i = 0; i < 20 && open[0] > 0; i++) {
            AppStart.settle();
            open[0] = 0;
            AppController.getInstance().getRequestQueue().cancelAll(request -> ++open[0] < 0);
        }
    }

    public void signIn(boolean guest) throws IOException {
        JsonObject user = JsonParser.parseString(post(guest ? "dummysignup"
                : "signup", "email=ada%40example.org&password=secret&firstname=Ada&lastname=Lovelace")).getAsJsonObject();
        Context app = RuntimeEnvironment.getApplication();
        userId = user.get("user_id").getAsString();
        Prefs.putString(app, ApiConstants.USER_ID, userId);
        Prefs.putBoolean(app, Prefs.isSkipUser, guest);
        Prefs.putString(app, Prefs.firstName, "Ada");
        Prefs.putString(app, Prefs.lastName, "Lovelace");
        Prefs.putString(app, Prefs.keySelectedLanguageId, "1");
    }

    /** A web service call made by the test itself (as another device of the user would). */
    public String post(String method, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstants.BASE_URL + method).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Shows a page of the main screen (0 Browse, 1 Favourites, 2 Recent, 3 Purchased); its list. */
    public static RecyclerView page(MainActivity main, int position) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        settle();
        RecyclerView list = find(((TabPagerAdapter2) pager.getAdapter()).getCachedFragment(position).getView(), RecyclerView.class);
        // Recent and Purchased load through Retrofit, which settle does not see.
        for (int i = 0; i < 4 && list.getChildCount() == 0; i++) {
            AppStart.settle();
        }
        return list;
    }

    /** The row of a list that shows the given name; tapped with click(row(..), 0). */
    public static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.channel_name);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + AppStart.visibleTexts(list));
    }

    /** Taps a view (or, given an id, the view with that id inside it) and lets the app react. */
    public static void click(View view, int id) throws InterruptedException {
        (id == 0 ? view : view.findViewById(id)).performClick();
        settle();
    }

    /** Creates the activity an intent names, as the system would on startActivity. */
    public static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    /** The next activity the app started, or null. */
    public static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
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
