/*
 * Signs in through the MainScreen rule before each test, then opens SettingsActivity through
 * MainScreen.open and checks its purchase history. At first there are no purchases and the empty
 * view shows. The rule's server is then told to treat payments as paid, a single-package payment
 * is posted for the user, and settings are reopened to find that purchase listed.
 */
package com.evnevio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.MainScreen;
import com.evnevio.android.R;

import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public MainScreen app = new MainScreen();

    @Before
    public void signIn() throws IOException {
        app.signIn(false);
    }

    /**
     * Each call opens a new activity, so the history is loaded again after the payment.
     */
    private static Activity settings() throws Exception {
        return MainScreen.open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    @Test
    public void purchaseHistoryListsPurchasesOrShowsItsEmptyView() throws Exception {
        Activity none = settings();
        assertEquals(View.VISIBLE, none.findViewById(R.id.txtNoHistory).getVisibility());
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rvPurchaseHistory)).getChildCount());

        // Payments are marked paid before the post, so the purchase counts and appears in the
        // history.
        app.server.setPaymentsPaid(true);
        // Package 1 comes back as the monthly row priced 4.99.
        MainScreen.post("letsPayForSinglePackage", "package_id=1&user_id=" + app.userId);
        Activity one = settings();
        View row = ((RecyclerView) one.findViewById(R.id.rvPurchaseHistory)).getChildAt(0);
        assertEquals("Sports Arena HD", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Sports Monthly", ((TextView) row.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals("4.99", ((TextView) row.findViewById(R.id.txtPrice)).getText().toString());
        // Only the prefix is checked, because the expiry date depends on when the test runs.
        assertTrue(((TextView) row.findViewById(R.id.txtExpiryDate)).getText().toString().startsWith("Expire On: 20"));
        assertEquals(View.GONE, one.findViewById(R.id.txtNoHistory).getVisibility());
    }
}
