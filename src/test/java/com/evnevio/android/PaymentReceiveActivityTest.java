/*
 * Tests of PaymentReceiveActivity against WebServiceStub. In @Before each test signs up a full
 * user. It then opens the payment screen with media_id, paidAmt and paymentType extras, presses
 * Pay through MainScreen.pay, and checks both the screen's reaction and what the server recorded.
 * Purchases are read back through PurchasedViewModel, as the Purchased page reads them. A test
 * flips the server with setPaymentsPaid(true) to move from a refused payment to an accepted one.
 */
package com.evnevio.android;

import static com.evnevio.android.MainScreen.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConstants;
import app.data.model.ChannelItem;
import app.data.model.ChannelResponse;
import app.util.Prefs;
import app.viewmodel.payment.PurchasedViewModel;
import data.Resource;

@RunWith(RobolectricTestRunner.class)
public class PaymentReceiveActivityTest {
    @Rule
    public MainScreen app = new MainScreen();

    /**
     * JUnit runs the rule's before() around this method, so the server is already up when the user
     * signs up.
     */
    @Before
    public void signIn() throws IOException {
        app.signIn(false);
    }

    /** Names of the channels the user's purchases unlocked, as the Purchased page loads them. */
    private String purchased() throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", app.userId);
        List<Resource<ChannelResponse>> seen = new ArrayList<>();
        // observeForever collects every emitted Resource. waitFor then idles the main looper until
        // the latest one is no longer LOADING, because the reply arrives on another thread.
        new PurchasedViewModel().getPurchasedList(params).observeForever(seen::add);
        AppStart.waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).getStatus() != Resource.Status.LOADING);
        Resource<ChannelResponse> last = seen.get(seen.size() - 1);
        // Starts with the message (a null message becomes "null"), then appends ",name" for each
        // channel. With no purchases the result is just "No Result Found", which is why the tests
        // use contains once there are purchases.
        StringBuilder names = new StringBuilder(String.valueOf(last.getMessage()));
        if (last.getData() != null) {
            for (ChannelItem item : last.getData().getResult()) names.append(',').append(item.getName());
        }
        return names.toString();
    }

    /**
     * Builds the payment screen straight from an intent, without going through the app's screens.
     * Type 1 is shown as "Package", and type 2 with no media id is the cart checkout.
     */
    private static Activity open(String mediaId, String amount, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentReceiveActivity.class)
                .putExtra("media_id", mediaId).putExtra("paidAmt", amount).putExtra("paymentType", type);
        return Robolectric.buildActivity(PaymentReceiveActivity.class, intent).setup().get();
    }

    @Test
    public void packagePaymentIsRefusedUntilBillingAnswersPaidThenUnlocksTheChannel() throws Exception {
        Activity payment = open("1", "4.99", 1);
        assertEquals("$4.99", ((TextView) payment.findViewById(R.id.txtAmount)).getText().toString());
        assertEquals("Package", ((TextView) payment.findViewById(R.id.txtItem)).getText().toString());

        // pay returns the next started intent, so null means the refusal opened no screen; the
        // screen stays open with Pay enabled, ready for a retry.
        assertNull(pay(payment));
        assertEquals("Unable to process payments", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());
        assertTrue(payment.findViewById(R.id.btnPay).isEnabled());
        assertEquals("No Result Found", purchased());

        // The same activity is paid again, now with the server answering paid.
        app.server.setPaymentsPaid(true);
        Intent next = pay(payment);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested as a bit within the intent's flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(purchased().contains("Sports Arena HD"));
        assertFalse(Prefs.getBoolean(payment, Prefs.keyIsPaidAds));
    }

    @Test
    public void paidCartCheckoutBuysEveryItemInTheCart() throws Exception {
        // Two cart entries, each a channel id with a package id, are added on the server for the
        // signed-in user before paying.
        app.addToCart("102", "2");
        app.addToCart("202", "3");
        app.server.setPaymentsPaid(true);
        // The paidAmt of 51.98 is only passed through; the test does not compare it with the
        // cart's prices.
        assertEquals(MainActivity.class.getName(), pay(open(null, "51.98", 2)).getComponent().getClassName());
        assertTrue(purchased().contains("Sports Arena HD"));
        assertTrue(purchased().contains("Jazz Lounge Radio"));
        // The cart is queried directly on the server, and after the checkout its reply must carry
        // status false.
        assertFalse(new Gson().fromJson(MainScreen.post(ApiConstants.GET_BUCKET_LIST_METHOD, "user_id=" + app.userId), JsonObject.class).get("status").getAsBoolean());
    }
}
