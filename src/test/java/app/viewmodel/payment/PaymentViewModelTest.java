/*
 * Drives the payment and recent-list view models against the test server held by the MainScreen
 * rule, using a freshly signed-up user each time. states gathers every emitted Resource and blocks
 * until a non-LOADING one arrives, so index 0 is the loading state and index 1 the outcome.
 * Payment data is an error until the server marks payments paid and a success after. The recent
 * list reports "No Result Found" until a view of media 101 is posted, then returns that item.
 */
package app.viewmodel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiConstants;
import app.data.model.ChannelResponse;
import data.Resource;

@RunWith(RobolectricTestRunner.class)
public class PaymentViewModelTest {
    @Rule
    public MainScreen app = new MainScreen();

    /** Observes until the first result after loading and returns the states seen. */
    private static <T> List<Resource<? extends T>> states(LiveData<? extends Resource<? extends T>> live) throws InterruptedException {
        List<Resource<? extends T>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner and records every emission, including the first
        // LOADING one.
        live.observeForever(seen::add);
        // Checking the last element rather than the first lets the wait pass over any number of
        // LOADING states before the outcome.
        AppStart.waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).getStatus() != Resource.Status.LOADING);
        return seen;
    }

    @Test
    public void paymentDataStaysUnpaidUntilTheBillingAnswerIsPaid() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", MainScreen.signUp(true));
        params.put("package_id", "1");
        List<Resource<?>> unpaid = new ArrayList<>(states(new PaymentViewModel().getPaymentData(params)));
        assertEquals(Resource.Status.LOADING, unpaid.get(0).getStatus());
        assertEquals(Resource.Status.ERROR, unpaid.get(1).getStatus());
        assertEquals("Unable to process payments", unpaid.get(1).getMessage());

        // Between the two requests only this server flag changes; the user and the params are
        // reused.
        app.server.setPaymentsPaid(true);
        List<Resource<?>> paid = new ArrayList<>(states(new PaymentViewModel().getPaymentData(params)));
        assertEquals(Resource.Status.SUCCESS, paid.get(1).getStatus());
    }

    @Test
    public void recentListIsAnErrorUntilSomethingWasWatched() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", MainScreen.signUp(true));
        List<Resource<? extends ChannelResponse>> none = states(new RecentViewModel().getRecentList(params));
        assertEquals("No Result Found", none.get(1).getMessage());

        MainScreen.post(ApiConstants.ADD_RECENT_VIEW_METHOD, "media_id=101&user_id=" + params.get("user_id"));

        List<Resource<? extends ChannelResponse>> watched = states(new RecentViewModel().getRecentList(params));
        assertEquals(Resource.Status.SUCCESS, watched.get(1).getStatus());
        // The single result's id is the media_id 101 posted above.
        assertEquals("101", watched.get(1).getData().getResult().get(0).getId());
        assertTrue(watched.get(1).getData().isSuccess());
    }
}
