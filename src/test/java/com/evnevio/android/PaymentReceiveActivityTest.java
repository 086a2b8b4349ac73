package com.evnevio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiRequestTest;
import app.data.model.ChannelItem;
import app.data.model.ChannelResponse;
import app.util.Prefs;
import app.viewmodel.payment.PurchasedViewModel;
import data.Resource;
import server.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class PaymentReceiveActivityTest {
    private WebServiceStub server;

    @Before
    public void startServer() throws InterruptedException {
        server = WebServiceStub.start(0);
        server.pointAppAt();
        signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs up a guest through the app's request class and stores its id as the app does. */
    public static void signIn() throws InterruptedException {
        String id = new Gson().fromJson(post(ApiConstants.SIGNUP, new HashMap<>()), JsonObject.class).get("user_id").getAsString();
        Prefs.putString(RuntimeEnvironment.getApplication(), ApiConstants.USER_ID, id);
    }

    /** Posts to the stand-in web service as the signed-in user and returns the reply body. */
    public static String post(String method, Map<String, String> params) throws InterruptedException {
        params.put("user_id", Prefs.getString2(RuntimeEnvironment.getApplication(), ApiConstants.USER_ID));
        ApiRequestTest.Reply reply = new ApiRequestTest.Reply();
        new ApiRequest(RuntimeEnvironment.getApplication(), reply).sendRequest(ApiConstants.BASE_URL + method, method, params, 1);
        return reply.await().body;
    }

    public static void addToCart(String channelId, String packageId) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("channel_id", channelId);
        params.put("package_id", packageId);
        post(ApiConstants.ADD_TO_CART, params);
    }

    /** Runs the main looper until the condition holds (replies come on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Presses Pay and waits for the outcome: the app started another screen, or showed a toast. */
    public static Intent pay(Activity payment) throws InterruptedException {
        ShadowToast.reset();
        payment.findViewById(R.id.btnPay).performClick();
        waitFor(() -> payment.isFinishing() || ShadowToast.getLatestToast() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Names of the channels the user's purchases unlocked, as the Purchased page loads them. */
    public static String purchased() throws InterruptedException {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getString2(RuntimeEnvironment.getApplication(), ApiConstants.USER_ID));
        List<Resource<ChannelResponse>> seen = new ArrayList<>();
        new PurchasedViewModel().getRecentList(params).observeForever(seen::add);
        waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).getStatus() != Resource.Status.LOADING);
        Resource<ChannelResponse> last = seen.get(seen.size() - 1);
        StringBuilder names = new StringBuilder(String.valueOf(last.getMessage()));
        if (last.getData() != null) {
            for (ChannelItem item : last.getData().getResult()) names.append(',').append(item.getName());
        }
        return names.toString();
    }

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

        assertNull(pay(payment));
        assertEquals("Unable to process payments", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());
        assertTrue(payment.findViewById(R.id.btnPay).isEnabled());
        assertEquals("No Result Found", purchased());

        server.setPaymentsPaid(true);
        Intent next = pay(payment);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(purchased().contains("Sports Arena HD"));
        assertFalse(Prefs.getBoolean(payment, Prefs.keyIsPaidAds));
    }

    @Test
    public void paidCartCheckoutBuysEveryItemInTheCart() throws Exception {
        addToCart("102", "2");
        addToCart("202", "3");
        server.setPaymentsPaid(true);
        assertEquals(MainActivity.class.getName(), pay(open(null, "51.98", 2)).getComponent().getClassName());
        assertTrue(purchased().contains("Sports Arena HD"));
        assertTrue(purchased().contains("Jazz Lounge Radio"));
        assertFalse(new Gson().fromJson(post(ApiConstants.GET_BUCKET_LIST_METHOD, new HashMap<>()), JsonObject.class).get("status").getAsBoolean());
    }
}
