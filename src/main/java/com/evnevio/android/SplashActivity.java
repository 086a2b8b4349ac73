package com.evnevio.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevio.android.ui.IntroActivity;
import com.evnevio.android.ui.LanguageActivity;

import app.api.ApiConstants;
import app.util.Prefs;

/**
 * Launcher: shows the logo for a moment, then opens IntroActivity when no user is stored,
 * LanguageActivity when no language is chosen yet, and MainActivity otherwise.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs on the main thread after 1000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(this::openNext, 1000);
    }

    private void openNext() {
        Intent intent;
        // The user check comes first, so a stored language without a user still leads to
        // IntroActivity.
        if (Prefs.getString(this, ApiConstants.USER_ID).isEmpty()) {
            intent = new Intent(this, IntroActivity.class);
        } else if (Prefs.getString(this, Prefs.keySelectedLanguageId).isEmpty()) {
            intent = new Intent(this, LanguageActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finished so back from the next screen leaves the app rather than showing the logo.
        finish();
    }
}
