/*
 * login checks the email with ForgotActivity.isValidEmail and requires a non-empty password. It
 * then posts them with the device token from Prefs. onResponse parses a UserProfile, toasts the
 * server message and, on success, stores the user's id, names and picture. It also clears the skip
 * flag and opens LanguageActivity in a cleared task. The forgot and sign-up links pass the typed
 * email along.
 */
package com.evnevio.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evnevio.android.R;
import com.evnevio.android.Registration.RegistrationActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.network.model.UserProfile;
import app.util.Prefs;

/**
 * Email and password login. On success the user is stored and LanguageActivity opens in a new
 * task. Links lead to ForgotActivity and RegistrationActivity with the typed email.
 */
public class LoginActivity extends AppCompatActivity implements ApiResponseListener {

    EditText emailEditText, passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailEditText = findViewById(R.id.email_etxt);
        passwordEditText = findViewById(R.id.password);
        findViewById(R.id.card_login).setOnClickListener(view -> login());
        findViewById(R.id.txtForgot).setOnClickListener(view -> open(ForgotActivity.class));
        findViewById(R.id.txtSignUp).setOnClickListener(view -> open(RegistrationActivity.class));
    }

    /**
     * Passes the field's current text under "EMAIL" as it is, even when empty or invalid.
     */
    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("EMAIL", emailEditText.getText().toString());
        startActivity(intent);
    }

    private void login() {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        // The email is checked first; either failed check shows a toast and sends nothing.
        if (!ForgotActivity.isValidEmail(email)) {
            Toast.makeText(this, "Please enter correct email address.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(this, "Please enter password.", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("device_token", Prefs.getString(this, Prefs.keyToken));
        params.put("device_type", "2");
        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + ApiConstants.LOGIN_METHOD,
                ApiConstants.LOGIN_METHOD, params, Request.Method.POST);
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(String response, String tag) {
        // A null reply, or one carrying another tag, is dropped without any message.
        if (response == null || !tag.equalsIgnoreCase(ApiConstants.LOGIN_METHOD)) {
            return;
        }
        UserProfile profile = new Gson().fromJson(response, UserProfile.class);
        // The server's message is shown for a failed login as well as a successful one.
        Toast.makeText(this, "" + profile.getMessage(), Toast.LENGTH_SHORT).show();
        if (profile.isSuccess()) {
            // This id is what SplashActivity checks to skip the intro, and what other screens send
            // as "user_id".
            Prefs.putString(this, ApiConstants.USER_ID, profile.getUserId());
            Prefs.putString(this, Prefs.firstName, profile.getFirstname());
            Prefs.putString(this, Prefs.lastName, profile.getLastname());
            Prefs.putString(this, Prefs.profilePic, profile.getProfilePicture());
            Prefs.putBoolean(this, Prefs.isSkipUser, false);
            Intent intent = new Intent(this, LanguageActivity.class);
            // The cleared task removes this screen along with earlier ones, which is why no
            // finish() call follows.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isFromNavigation", true);
            startActivity(intent);
        }
    }
}
