/*
 * A support screen that sets the toolbar title and turns three rows into actions. The two call
 * rows open the dialer with a number filled in, and the email row opens a mail chooser with a
 * mailto URI that carries a fixed subject and an empty body. The back image calls onBackPressed.
 */
package com.evnevio.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnevio.android.R;

public class ContactUsActivity extends androidx.appcompat.app.AppCompatActivity {

    ImageView backButton;
    String supportEmail;
    private ImageView logo;
    private TextView helpText, callIndiaText, callUsaText, emailText, quoteText, toolbarTitle;
    private RelativeLayout callIndiaLayout, callUsaLayout, emailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        logo = findViewById(R.id.imgCravrLogo);
        backButton = findViewById(R.id.img_back);
        helpText = findViewById(R.id.txtNeedHelp);
        callIndiaText = findViewById(R.id.txtViaCallIndia);
        toolbarTitle = findViewById(R.id.text_toolbar);
        callUsaText = findViewById(R.id.txtViaCallUSA);
        emailText = findViewById(R.id.txtViaEmail);
        quoteText = findViewById(R.id.txtQuote);

        callIndiaLayout = findViewById(R.id.RR_call_India);
        callUsaLayout = findViewById(R.id.RR_call_USA);
        emailLayout = findViewById(R.id.RR_Email);
        toolbarTitle.setText("Support");

        supportEmail = "help@mail.example";
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        callIndiaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer and waits for the user to place the call,
                // so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15555550100", null));
                startActivity(callIntent);
            }
        });
        callUsaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15555550100", null));
                startActivity(callIntent);
            }
        });
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // supportEmail is assigned a non-null value in onCreate before any click can reach
                // this listener.
                if (supportEmail != null) {

                    String body = "";
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    // The recipient, subject and empty body are each URI-encoded, so the mailto
                    // string parses as one address followed by query parameters.
                    String uriText = "mailto:" + Uri.encode("help@mail.example") +
                            "?subject=" + Uri.encode("Streamco app Support") +
                            "&body=" + Uri.encode(body);
                    Uri uri = Uri.parse(uriText);
                    emailIntent.setData(uri);
                    // The chooser lists the apps that accept a mailto URI and lets the user pick
                    // one each time.
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } else {
                    String msg = ContactUsActivity.this.getResources().getString(R.string.please_try_again_later);
                    Toast.makeText(ContactUsActivity.this, msg, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }
}
