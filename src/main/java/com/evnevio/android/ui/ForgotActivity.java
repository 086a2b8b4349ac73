/*
 * Collects an email address, checks its format locally and asks the server to send a password
 * reset message for it. The field is prefilled from the EMAIL intent extra. The send card runs
 * validation and then the request, and onResponse either switches the screen into its sent state
 * or shows the server's message.
 */
package com.evnevio.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.evnevio.android.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.network.model.CodedStatusResponse;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;

import app.util.Prefs;

public class ForgotActivity extends AppCompatActivity implements ApiResponseListener {

    EditText emailEditText;
    TextView forgotPasswordText,sendMsgText;
    CardView sendMsgCard,backCard;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        emailEditText = findViewById(R.id.email_etxt);
        forgotPasswordText = findViewById(R.id.forgotpass_text);
        sendMsgText = findViewById(R.id.sendMsg_text);
        sendMsgCard = findViewById(R.id.card_send_msg);
        backCard = findViewById(R.id.card_back);
        String emailId = getIntent().getStringExtra("EMAIL");
        emailEditText.setText(emailId);
        sendMsgCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSend();
            }
        });

        backCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void sendResetRequest(){
        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);

        map.put("device_token", Prefs.getString(this, Prefs.DEVICE_TOKEN));
        map.put("device_type", "2");
        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + ApiConstants.FORGOT_PASSWORD, ApiConstants.FORGOT_PASSWORD, map, Request.Method.POST);
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Stores the field text in email before validating, because sendResetRequest reads that field
     * rather than taking a parameter.
     */
    private void validateAndSend(){
        email = emailEditText.getText().toString();

        if (!isValidEmail(email)) {
            Toast.makeText(this,"Please enter correct email address.",Toast.LENGTH_SHORT).show();
        } else {
            sendResetRequest();
        }
    }

    @Override
    public void onResponse(String response, String tag) {
        // Default text, shown when the tag is not FORGOT_PASSWORD.
        String displayMsg = "No internet connection..";
        if (tag.equalsIgnoreCase(ApiConstants.FORGOT_PASSWORD)) {
            // A null reply returns before any toast is shown.
            if (response == null) return;

            Gson gson = new Gson();
            CodedStatusResponse statusResponse = gson.fromJson(response, new TypeToken<CodedStatusResponse>() {
            }.getType());
            Boolean status = statusResponse.getStatus();
            String message = statusResponse.getMessage();
            // On success the prompt and send card give way to the message and a back card. The
            // email field is locked so the address shown stays the one that was sent.
            if(status){
                sendMsgText.setText(message);
                forgotPasswordText.setVisibility(View.GONE);
                sendMsgText.setVisibility(View.VISIBLE);
                sendMsgCard.setVisibility(View.GONE);
                backCard.setVisibility(View.VISIBLE);
                emailEditText.setEnabled(false);
                emailEditText.setFocusable(false);
                displayMsg = ""+message;
            }else {
                displayMsg = ""+message;
            }
        }
        Toast.makeText(this,displayMsg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError error) {
        // Every network failure gets the same generic toast.
        Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
    }
}
