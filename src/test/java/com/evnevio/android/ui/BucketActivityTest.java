/*
 * Tests the cart screen on the MainScreen rule's data. Before each test a user signs in, two items
 * are added, and BucketActivity is built and settled so that its rows have loaded. Tests read the
 * rlBucket rows and press delete or edit. They then re-deliver the intent the activity starts for
 * itself, so the cart reloads before the rows and the buy button are checked again.
 */
package com.evnevio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.AppStart;
import com.evnevio.android.MainScreen;
import com.evnevio.android.PaymentReceiveActivity;
import com.evnevio.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BucketActivityTest {
    @Rule
    public MainScreen app = new MainScreen();

    private ActivityController<BucketActivity> controller;

    @Before
    public void fillCart() throws Exception {
        app.signIn(false);
        app.addToCart("102", "1");
        app.addToCart("202", "3");
        // setup() runs the activity up to resumed; AppStart.settle() then waits for the cart to
        // load before any row is read.
        controller = Robolectric.buildActivity(BucketActivity.class).setup();
        AppStart.settle();
    }

    private RecyclerView rows() {
        return controller.get().findViewById(R.id.rlBucket);
    }

    private String row(int position, int id) {
        return ((TextView) rows().getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The cart reloads when the adapter restarts it, as a single-top activity does. */
    private void reopened() throws InterruptedException {
        // After a change, the activity is expected to start itself again; the intent is checked
        // for that and then handed back to the same instance.
        Intent intent = MainScreen.next();
        assertEquals(BucketActivity.class.getName(), intent.getComponent().getClassName());
        // newIntent reaches the existing activity as a single-top launch would, which is what
        // reloads the cart here.
        controller.newIntent(intent);
        AppStart.settle();
    }

    @Test
    public void cartShowsItemsAndTotalAndBuyPaysTheTotal() {
        assertEquals(2, rows().getChildCount());
        assertEquals("Sports Arena HD", row(0, R.id.txtName));
        assertEquals("Sports Monthly", row(0, R.id.txtDuration));
        assertEquals("1.99", row(1, R.id.txtPrice));
        Button buy = controller.get().findViewById(R.id.btnBuyCart);
        // The two prices 4.99 and 1.99 add up to 6.98, and with two items the label gains the
        // channel count; with one item at 1.99 it has none.
        assertEquals("Pay $6.98 and Subscribe 2 Channel", buy.getText().toString());

        buy.performClick();
        Intent payment = MainScreen.next();
        assertEquals(PaymentReceiveActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("6.98", payment.getStringExtra("paidAmt"));
        // The payment screen gets the cart total as the string "paidAmt" and paymentType 2 for
        // this checkout.
        assertEquals(2, payment.getIntExtra("paymentType", -1));
    }

    @Test
    public void removingAnItemAsksFirstAndAnEmptyCartOffersNoPayment() throws InterruptedException {
        // Delete only asks for confirmation; the item is removed only once the dialog's positive
        // button is pressed.
        rows().getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal is settled before the reopen, or the reload could still list the removed
        // item.
        AppStart.settle();
        reopened();
        assertEquals(1, rows().getChildCount());
        assertEquals("Jazz Lounge Radio", row(0, R.id.txtName));
        assertEquals("Pay $1.99 and Subscribe", ((Button) controller.get().findViewById(R.id.btnBuyCart)).getText().toString());

        rows().getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        reopened();
        // Once the cart is empty, the screen shows txtNoItem and hides the buy button, so no
        // payment can be started.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.txtNoItem).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.btnBuyCart).getVisibility());
    }

    @Test
    public void anItemsPackageIsChangedByPickingOneOfItsPackages() throws InterruptedException {
        rows().getChildAt(0).findViewById(R.id.imgEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView packages = dialog.findViewById(R.id.rlPackage);
        // The package list in the dialog fills in asynchronously, so it is settled before its rows
        // are counted.
        AppStart.settle();
        assertEquals(2, packages.getChildCount());
        // The item's current package is preselected, and picking row 1 must clear row 0, so only
        // one package is ever checked.
        assertTrue(((RadioButton) packages.getChildAt(0).findViewById(R.id.rdoPackage)).isChecked());

        packages.getChildAt(1).performClick();
        AppStart.settle();
        assertFalse(((RadioButton) packages.getChildAt(0).findViewById(R.id.rdoPackage)).isChecked());
        assertTrue(((RadioButton) packages.getChildAt(1).findViewById(R.id.rdoPackage)).isChecked());
        // The choice applies only through the dialog's btnAddToCart; picking a row alone changes
        // only the radio buttons.
        dialog.findViewById(R.id.btnAddToCart).performClick();
        AppStart.settle();
        reopened();
        assertEquals("Sports Yearly", row(0, R.id.txtDuration));
        // Swapping the first item to its yearly package raises the total from 6.98 to 51.98, so
        // the yearly price is 51.98 − 1.99 = 49.99.
        assertEquals("Pay $51.98 and Subscribe 2 Channel", ((Button) controller.get().findViewById(R.id.btnBuyCart)).getText().toString());
    }
}
