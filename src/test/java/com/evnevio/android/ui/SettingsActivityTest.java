package com.evnevio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.AppStart;
import com.evnevio.android.PaymentReceiveActivityTest;
import com.evnevio.android.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private WebServiceStub server;

    @Before
    public void startServer() throws InterruptedException {
        server = WebServiceStub.start(0);
        server.pointAppAt();
        PaymentReceiveActivityTest.signIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Activity settings() throws InterruptedException {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppStart.settle();
        return settings;
    }

    @Test
    public void purchaseHistoryListsPurchasesOrShowsItsEmptyView() throws InterruptedException {
        Activity none = settings();
        assertEquals(View.VISIBLE, none.findViewById(R.id.txtNoHistory).getVisibility());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rvPurchaseHistory)).getChildCount());

        server.setPaymentsPaid(true);
        Map<String, String> params = new HashMap<>();
        params.put("package_id", "1");
        PaymentReceiveActivityTest.post("letsPayForSinglePackage", params);
        Activity one = settings();
        View row = ((RecyclerView) one.findViewById(R.id.rvPurchaseHistory)).getChildAt(0);
        assertEquals("Sports Arena HD", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Sports Monthly", ((TextView) row.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals("4.99", ((TextView) row.findViewById(R.id.txtPrice)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txtExpiryDate)).getText().toString().startsWith("Expire On: 20"));
        assertEquals(View.GONE, one.findViewById(R.id.txtNoHistory).getVisibility());
    }
}
