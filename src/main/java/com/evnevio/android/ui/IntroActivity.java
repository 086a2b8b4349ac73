/*
 * Entry screen with two paths: the login area opens SocialLoginActivity and the signup card opens
 * RegistrationActivity.
 */
package com.evnevio.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.evnevio.android.R;
import com.evnevio.android.Registration.RegistrationActivity;

public class IntroActivity extends AppCompatActivity {


    CardView signupCard;
    LinearLayout loginLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        signupCard = findViewById(R.id.card_signup);
        loginLayout=findViewById(R.id.ll_login);
        // Neither listener finishes this activity, so pressing back on the next screen returns
        // here.
        loginLayout.setOnClickListener( view->
            openSocialLogin(view)
        );
        signupCard.setOnClickListener(view -> openRegistration(view));
    }

    private void openSocialLogin(View view) {
        Intent intent = new Intent(IntroActivity.this, SocialLoginActivity.class);
        startActivity(intent);
    }

    private void openRegistration(View view) {
        Intent intent = new Intent(IntroActivity.this, RegistrationActivity.class);
        startActivity(intent);
    }


}
