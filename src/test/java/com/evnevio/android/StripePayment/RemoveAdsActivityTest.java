package com.evnevio.android.StripePayment;

import static com.evnevio.android.PaymentReceiveActivityTest.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainActivity;
import com.evnevio.android.PaymentReceiveActivity;
import com.evnevio.android.PaymentReceiveActivityTest;
import com.evnevio.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.util.Prefs;
import server.WebServiceStub;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {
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

    @Test
    public void activePlansOpenPaymentAndOnlyAPaidPlanRemovesAds() throws InterruptedException {
        Activity plans = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        AppStart.settle();
        RecyclerView rows = plans.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getChildCount());
        assertEquals("$14.99", ((TextView) rows.getChildAt(1).findViewById(R.id.txtPrice)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("21", intent.getStringExtra("media_id"));
        assertEquals(0, intent.getIntExtra("paymentType", -1));
        Activity payment = Robolectric.buildActivity(PaymentReceiveActivity.class, intent).setup().get();
        assertEquals("$1.99", ((TextView) payment.findViewById(R.id.txtAmount)).getText().toString());

        assertNull(pay(payment));
        assertFalse(Prefs.getBoolean(payment, Prefs.keyIsPaidAds));

        server.setPaymentsPaid(true);
        assertEquals(MainActivity.class.getName(), pay(payment).getComponent().getClassName());
        assertTrue(Prefs.getBoolean(payment, Prefs.keyIsPaidAds));
    }
}
