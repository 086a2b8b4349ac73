/*
 * Collects a PIN from a Pinview and, once any value has been entered, opens the main screen and
 * closes itself. The pin listener stores the entered value in a field, and the verify button reads
 * that field to decide whether to continue or show a toast.
 */
package com.evnevio.android.Registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.evnevio.android.MainActivity;
import com.evnevio.android.R;
import com.goodiebag.pinview.Pinview;

public class OtpVerification extends AppCompatActivity {

    private Pinview pinView;
    /**
     * Stays null until the pin view's listener first fires; the verify handler treats null as
     * "nothing entered yet".
     */
    private String otp;
    private TextView resendText;
    CardView verifyCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);

        pinView = findViewById(R.id.pinview);
        resendText = findViewById(R.id.resend_txt_id);
        verifyCard = findViewById(R.id.card_verify);

        pinView.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                // Each time the listener fires, it overwrites otp with the view's current value.
                otp = pinview.getValue();
            }
        });

        verifyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only null is checked, so any value the listener has stored lets the user through
                // to the main screen.
                if(otp!=null){
                    Intent intent = new Intent(OtpVerification.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so Back from the main screen
                    // does not return here.
                    finish();
                }else{
                    Toast.makeText(OtpVerification.this, "please enter otp", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
}
