/*
 * Walks through buying ad removal. RemoveAdsActivity lists the plans from the rule's server,
 * tapping a plan starts PaymentReceiveActivity for it, and the static pay helper submits the
 * payment. Before the server is told to mark payments paid, pay returns null and keyIsPaidAds
 * stays false; afterwards pay returns a MainActivity intent and the flag turns true.
 */
package com.evnevio.android.StripePayment;

import static com.evnevio.android.MainScreen.pay;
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
import com.evnevio.android.MainScreen;
import com.evnevio.android.R;

import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {
    @Rule
    public MainScreen app = new MainScreen();

    @Before
    public void signIn() throws IOException {
        app.signIn(false);
    }

    @Test
    public void activePlansOpenPaymentAndOnlyAPaidPlanRemovesAds() throws InterruptedException {
        Activity plans = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        // Settling lets the plan request finish, so two rows are bound, with the second priced
        // "$14.99".
        AppStart.settle();
        RecyclerView rows = plans.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getChildCount());
        assertEquals("$14.99", ((TextView) rows.getChildAt(1).findViewById(R.id.txtPrice)).getText().toString());

        rows.getChildAt(0).performClick();
        // The first plan's intent carries media id "21" and payment type 0, whereas a video
        // package in the folder test sends type 1.
        Intent intent = MainScreen.next();
        assertEquals("21", intent.getStringExtra("media_id"));
        assertEquals(0, intent.getIntExtra("paymentType", -1));
        // The payment screen is built from that very intent, so it shows the first plan's amount,
        // "$1.99".
        Activity payment = Robolectric.buildActivity(PaymentReceiveActivity.class, intent).setup().get();
        assertEquals("$1.99", ((TextView) payment.findViewById(R.id.txtAmount)).getText().toString());

        // As long as payments are not marked paid, pay yields no intent and the ads flag stays
        // off.
        assertNull(pay(payment));
        assertFalse(Prefs.getBoolean(payment, Prefs.keyIsPaidAds));

        app.server.setPaymentsPaid(true);
        assertEquals(MainActivity.class.getName(), pay(payment).getComponent().getClassName());
        assertTrue(Prefs.getBoolean(payment, Prefs.keyIsPaidAds));
    }
}
