/*
 * Shows the payment screen and handles a reply tagged PAYMENT; it sends no request itself. On a
 * successful reply it shows the server's message, starts MainActivity as the root of a fresh task
 * and finishes this screen. An unsuccessful reply and a null body each show their own failure
 * toast.
 */
package com.evnevio.android.StripePayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevio.android.MainActivity;
import com.evnevio.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.android.volley.VolleyError;

import app.api.ApiConstants;
import app.api.ApiResponseListener;

import app.network.model.CodedStatusResponse;

public class PaymentActivity extends AppCompatActivity implements ApiResponseListener {

    /**
     * Set when the instance is built, so it always refers to this activity.
     */
    Context context=PaymentActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
    }

    @Override
    public void onResponse(String response, String tag) {
        if (tag.equalsIgnoreCase(ApiConstants.PAYMENT)) {
            if (response != null) {
                CodedStatusResponse responseModel = new Gson().fromJson(response, new TypeToken<CodedStatusResponse>() {
                }.getType());
                if (responseModel.isSuccess()) {
                    // Joining the message to "" means a null message appears as the text "null"
                    // rather than throwing.
                    Toast.makeText(PaymentActivity.this, ""+responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    Intent home=new Intent(context, MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes the existing back stack, so
                    // pressing back from the home screen cannot return to this screen.
                    home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(home);
                    finish();
                }else {
                    Toast.makeText(PaymentActivity.this, "Payment failed 1", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(PaymentActivity.this, "Payment failed 2", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Network errors are ignored here, with no toast and no state change.
     */
    @Override
    public void onError(VolleyError error) {

    }
}
