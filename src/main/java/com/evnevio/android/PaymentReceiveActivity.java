/*
 * Charges an amount and then records the purchase through PaymentViewModel in two steps. pay sends
 * the user id, the amount and an optional media id to getPaymentData. On success, complete sends
 * the same parameters to the completion call that matches the payment type. Only a completion
 * reply whose data is a map with status true counts as done: it shows the server's message, marks
 * ads as paid for a plan and restarts MainActivity. Any failure hides the progress bar and enables
 * the button again for a retry.
 */
package com.evnevio.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiConstants;
import app.util.Prefs;
import app.viewmodel.payment.PaymentViewModel;
import data.Resource;

/**
 * Pays for what the caller chose: "paymentType" 0 a remove-ads plan, 1 a single package (both with
 * their id in "media_id"), 2 the whole cart. "paidAmt" is the amount shown and charged.
 */
public class PaymentReceiveActivity extends AppCompatActivity {

    String paidAmt, mediaId;
    int paymentType;
    Button payButton;
    ProgressBar progressBar;
    PaymentViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_receive);
        ImageView backButton = findViewById(R.id.img_back);
        TextView toolbarTitle = findViewById(R.id.text_toolbar);
        TextView itemText = findViewById(R.id.txtItem);
        TextView amountText = findViewById(R.id.txtAmount);
        payButton = findViewById(R.id.btnPay);
        progressBar = findViewById(R.id.main_progressbar_loader);

        paidAmt = getIntent().getStringExtra("paidAmt");
        mediaId = getIntent().getStringExtra("media_id");
        // A missing extra defaults to 1, a single package.
        paymentType = getIntent().getIntExtra("paymentType", 1);
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);

        toolbarTitle.setText("Payment");
        // Any type other than 0 or 1 is labelled cart checkout, just as complete sends every such
        // type to the cart call.
        itemText.setText(paymentType == 0 ? "Remove ads plan" : paymentType == 1 ? "Package" : "Cart checkout");
        amountText.setText("$" + paidAmt);
        backButton.setOnClickListener(v -> onBackPressed());
        payButton.setOnClickListener(v -> pay());
    }

    private HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Prefs.getString(this, ApiConstants.USER_ID));
        params.put("amount", paidAmt);
        // Without a media id the key is left out rather than sent as null.
        if (mediaId != null) {
            params.put("media_id", mediaId);
        }
        return params;
    }

    private void pay() {
        // The button stays disabled until showFailure runs, so a second tap cannot start another
        // charge while this one is pending.
        payButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // LOADING and other statuses are ignored here; only SUCCESS and ERROR act.
        viewModel.getPaymentData(params()).observe(this, resource -> {
            if (resource.getStatus() == Resource.Status.SUCCESS) {
                complete();
            } else if (resource.getStatus() == Resource.Status.ERROR) {
                showFailure(resource.getMessage());
            }
        });
    }

    private void complete() {
        // params is rebuilt from the same fields, so the completion call carries the same amount
        // and media id that were charged.
        LiveData<Resource<Object>> result = paymentType == 0 ? viewModel.removeAdsPaymentComplete(params())
                : paymentType == 1 ? viewModel.paymentComplete(params()) : viewModel.bucketPaymentComplete(params());
        result.observe(this, resource -> {
            if (resource.getStatus() == Resource.Status.LOADING) {
                return;
            }
            // The server answers refusals with a status false body.
            Map<?, ?> body = resource.getData() instanceof Map ? (Map<?, ?>) resource.getData() : null;
            // A missing body, a non-map body, or a status other than Boolean true (the string
            // "true", for example) counts as a failure.
            if (body == null || !Boolean.TRUE.equals(body.get("status"))) {
                // With a body, the server's message is shown, or "null" when it has no message;
                // without one, the resource's own message is shown.
                showFailure(body != null ? String.valueOf(body.get("message")) : resource.getMessage());
                return;
            }
            Toast.makeText(this, String.valueOf(body.get("message")), Toast.LENGTH_SHORT).show();
            if (paymentType == 0) {
                // Set only after the server confirms, so the MainActivity started below rebuilds
                // its drawer without the Remove Ads row.
                Prefs.putBoolean(this, Prefs.keyIsPaidAds, true);
            }
            // NEW_TASK with CLEAR_TASK drops the existing activity stack, so Back cannot return to
            // this screen.
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
    }

    private void showFailure(String message) {
        progressBar.setVisibility(View.GONE);
        payButton.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
