package app.viewmodel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.api.ApiConstants;
import app.api.ApiRequestTest;
import app.api.ApiRequest;
import app.data.model.ChannelResponse;
import data.Resource;
import server.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class PaymentViewModelTest {
    private WebServiceStub server;

    @Before
    public void startServer() {
        server = WebServiceStub.start(0);
        server.pointAppAt();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Observes until the first result after loading and returns the states seen. */
    private static <T> List<Resource<? extends T>> states(LiveData<? extends Resource<? extends T>> live) throws InterruptedException {
        List<Resource<? extends T>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        for (int i = 0; i < 200 && (seen.isEmpty() || seen.get(seen.size() - 1).getStatus() == Resource.Status.LOADING); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return seen;
    }

    private String guestId() throws InterruptedException {
        ApiRequestTest.Reply reply = new ApiRequestTest.Reply();
        new ApiRequest(RuntimeEnvironment.getApplication(), reply).sendRequest(
                ApiConstants.BASE_URL + ApiConstants.SIGNUP, ApiConstants.SIGNUP, new HashMap<>(), 1);
        return new Gson().fromJson(reply.await().body, JsonObject.class).get("user_id").getAsString();
    }

    @Test
    public void paymentDataStaysUnpaidUntilTheBillingAnswerIsPaid() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", guestId());
        params.put("package_id", "1");
        List<Resource<?>> unpaid = new ArrayList<>(states(new PaymentViewModel().getPaymentData(params)));
        assertEquals(Resource.Status.LOADING, unpaid.get(0).getStatus());
        assertEquals(Resource.Status.ERROR, unpaid.get(1).getStatus());
        assertEquals("Unable to process payments", unpaid.get(1).getMessage());

        server.setPaymentsPaid(true);
        List<Resource<?>> paid = new ArrayList<>(states(new PaymentViewModel().getPaymentData(params)));
        assertEquals(Resource.Status.SUCCESS, paid.get(1).getStatus());
    }

    @Test
    public void recentListIsAnErrorUntilSomethingWasWatched() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", guestId());
        List<Resource<? extends ChannelResponse>> none = states(new RecentViewModel().getRecentList(params));
        assertEquals("No Result Found", none.get(1).getMessage());

        HashMap<String, String> view = new HashMap<>(params);
        view.put("media_id", "101");
        ApiRequestTest.Reply reply = new ApiRequestTest.Reply();
        new ApiRequest(RuntimeEnvironment.getApplication(), reply).sendRequest(
                ApiConstants.BASE_URL + ApiConstants.ADD_RECENT_VIEW_METHOD, ApiConstants.ADD_RECENT_VIEW_METHOD, view, 1);
        reply.await();

        List<Resource<? extends ChannelResponse>> watched = states(new RecentViewModel().getRecentList(params));
        assertEquals(Resource.Status.SUCCESS, watched.get(1).getStatus());
        assertEquals("101", watched.get(1).getData().getResult().get(0).getId());
        assertTrue(watched.get(1).getData().isSuccess());
    }
}
