/*
 * Checks that the application Robolectric builds from the manifest is the AppController singleton,
 * and that addToRequestQueue keeps a given tag but falls back to AppController.TAG when the tag is
 * empty.
 */
package com.evnevio.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void theManifestsApplicationQueuesRequestsUnderTheirTagOrItsOwn() {
        AppController controller = AppController.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), controller);

        // Method 0 is a GET in Volley; the loopback address with port 9 only gives the requests
        // somewhere to point.
        Request<String> tagged = new StringRequest(0, "http://127.0.0.1:9/", body -> { }, error -> { });
        Request<String> untagged = new StringRequest(0, "http://127.0.0.1:9/", body -> { }, error -> { });
        controller.addToRequestQueue(tagged, "login");
        controller.addToRequestQueue(untagged, "");
        assertEquals("login", tagged.getTag());
        assertEquals(AppController.TAG, untagged.getTag());
        // The filter accepts every request, so both requests are cancelled before they can run
        // after the test.
        controller.getRequestQueue().cancelAll(request -> true);
    }
}
