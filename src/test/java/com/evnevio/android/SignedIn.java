package com.evnevio.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiRequestTest;
import app.favorite2.FavoriteFragment;
import app.util.Prefs;
import server.WebServiceStub;

/**
 * Test helper for the screens behind the start: the stand-in web service, a guest account from it
 * with language 1, and the app launched to MainActivity; then the screens it opens and their lists.
 */
public class SignedIn {
    public static WebServiceStub server;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The stand-in web service, the app pointed at it, and a guest account from it with language 1. */
    public static void signUp() throws InterruptedException {
        server = WebServiceStub.start(0);
        server.pointAppAt();
        // A device creates the manifest's providers when the process starts; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Prefs.putString(app(), ApiConstants.USER_ID, JsonParser.parseString(
                post(ApiConstants.DUMMY_SIGN_UP_METHOD, new HashMap<>())).getAsJsonObject().get("user_id").getAsString());
        Prefs.putString(app(), Prefs.keySelectedLanguageId, "1");
    }

    public static MainActivity launch() throws InterruptedException {
        signUp();
        return (MainActivity) AppStart.launch();
    }

    /** The web service's reply to the method, as the app's requests get it. */
    public static String post(String method, HashMap<String, String> params) throws InterruptedException {
        ApiRequestTest.Reply reply = new ApiRequestTest.Reply();
        new ApiRequest(app(), reply).sendRequest(ApiConstants.BASE_URL + method, method, params, 1);
        return reply.await().body;
    }

    public static void close() {
        server.stop();
        MainActivity.instance = null;
        FavoriteFragment.activeFragment = null;
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Starts the next activity the app asked for, which must be of that type, and lets it load. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        return open(type, shadowOf(app()).getNextStartedActivity());
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.settle();
        return activity;
    }

    /** The first list shown on the screen (not the drawer's), laid out. */
    public static RecyclerView list(View root) {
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

    /** The row of the list that shows the text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppStart.visibleTexts(list));
    }
}
