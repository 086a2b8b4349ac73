/*
 * Sends channel payments through ApiRequest with a PaymentActivity as both context and listener,
 * so each reply comes back to that screen. A refused reply must show a failure toast and leave the
 * screen open. A paid one must finish the screen and start MainActivity as a fresh task. The rule
 * signs a user in before each test, and payFor reads that user's id from preferences.
 */
package com.evnevio.android.StripePayment;

import static com.evnevio.android.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.evnevio.android.MainActivity;
import com.evnevio.android.MainScreen;

import java.io.IOException;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    @Rule
    public MainScreen app = new MainScreen();

    @Before
    public void signIn() throws IOException {
        app.signIn(false);
    }

    /** Sends a channel payment whose reply comes back to the screen under the PAYMENT tag. */
    private static void payFor(PaymentActivity screen, String packageId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getString(screen, ApiConstants.USER_ID));
        params.put("package_id", packageId);
        new ApiRequest(screen, screen).sendRequest(ApiConstants.PAY_FOR_CHANNEL_URL, ApiConstants.PAYMENT, params, 1);
    }

    @Test
    public void aRefusedReplyShowsTheFailureAndAPaidOneRestartsAtMain() throws InterruptedException {
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // Even with payments marked paid, package "99" comes back refused, as the toast "Payment
        // failed 1" shows.
        app.server.setPaymentsPaid(true);
        payFor(screen, "99");
        // The reply arrives asynchronously, so waitFor polls until a toast exists before its text
        // is read.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Payment failed 1", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        payFor(screen, "1");
        // Finishing is likewise asynchronous, so the test waits for it before reading the started
        // intent.
        waitFor(screen::isFinishing);
        Intent home = MainScreen.next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly CLEAR_TASK and NEW_TASK, which start MainActivity in a new
        // task and drop the payment screen from the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }
}
