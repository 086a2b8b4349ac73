/*
 * Collects a content submission form and hands it to an email app. onCreate binds eleven text
 * fields and the submit card. Tapping submit runs validateAndSend, which checks the required
 * fields in a fixed order, shows a toast for the first one that fails, and stops. Otherwise it
 * builds a body of all the fields and opens a mail chooser with a mailto URI, so the user finishes
 * sending in the chosen client.
 */
package com.evnevio.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.evnevio.android.R;

public class AddContentFormActivity extends androidx.appcompat.app.AppCompatActivity {

    CardView submitCard;
    private EditText name, title, companyName, companyAddress, tvName, phoneNumber, email, tvLink, radioLink, movieLink, additionalDetails;
    ImageView backButton;

    private TextView toolbarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_content_form);

        toolbarTitle = findViewById(R.id.text_toolbar);
        toolbarTitle.setText(getString(R.string.add_content));
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        name = findViewById(R.id.etName);
        title = findViewById(R.id.etTitle);
        companyName = findViewById(R.id.etCompanyName);
        companyAddress = findViewById(R.id.etCompanyAddress);
        tvName = findViewById(R.id.etTvName);
        phoneNumber = findViewById(R.id.etPhoneNumber);
        email = findViewById(R.id.etEmail);
        tvLink = findViewById(R.id.etTvLink);
        radioLink = findViewById(R.id.etRadioLink);
        movieLink = findViewById(R.id.etMovieLink);
        additionalDetails = findViewById(R.id.etAdditionalDetail);

        submitCard = findViewById(R.id.cardSubmit);
        submitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSend();
            }
        });

    }

    /**
     * Empty or null input is rejected before matching; the whole string must match Android's
     * EMAIL_ADDRESS pattern, not just part of it.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    private void validateAndSend() {

        String txtName = name.getText().toString();
        String txtTitle = title.getText().toString();
        String txtCompany = companyName.getText().toString();
        String txtCompanyAddress = companyAddress.getText().toString();
        String txtTvName = tvName.getText().toString();
        String txtPhone = phoneNumber.getText().toString();
        String txtEmail = email.getText().toString();
        // The TV, radio and movie links and the additional details are never validated; they go
        // into the body even when empty.
        String txtTvLink = tvLink.getText().toString();
        String txtRadioLink = radioLink.getText().toString();
        String txtMovieLink = movieLink.getText().toString();
        String txtAddDetails = additionalDetails.getText().toString();

        // Checks run top to bottom and only the first failure is reported; for example, an empty
        // name plus a bad email shows only the name toast. Emptiness is tested against "", so
        // whitespace-only input passes.
        if (txtName.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter name.", Toast.LENGTH_LONG).show();
        } else if (txtTitle.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter title.", Toast.LENGTH_LONG).show();
        } else if (txtCompany.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter company name.", Toast.LENGTH_LONG).show();
        } else if (txtCompanyAddress.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter company address.", Toast.LENGTH_LONG).show();
        } else if (txtTvName.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter tv/radio/movie name.", Toast.LENGTH_LONG).show();
        } else if (txtPhone.length() < 10) {
            Toast.makeText(this, "Please enter correct mobile number.", Toast.LENGTH_LONG).show();
        } else if (!isValidEmail(txtEmail)) {
            Toast.makeText(this, "Please enter correct email address.", Toast.LENGTH_LONG).show();
        } else {

            // Fields are joined with <br> so the body reads as separate lines in clients that
            // render HTML; the values are inserted exactly as typed.
            String body = "Name: " + txtName;
            body += "<br>Title: " + txtTitle;
            body += "<br>Company: " + txtCompany;
            body += "<br>Company Address: " + txtCompanyAddress;
            body += "<br>Tv/Radio/Movie Name: " + txtTvName;
            body += "<br>Phone Number: " + txtPhone;
            body += "<br>Email: " + txtEmail;
            body += "<br>TV Link: " + txtTvLink;
            body += "<br>Radio Link: " + txtRadioLink;
            body += "<br>Movie Link: " + txtMovieLink;
            body += "<br>Other Details: " + txtAddDetails;

            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that scheme.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // The recipient, subject and body are each encoded on their own, so characters such as
            // &, ? or spaces in the body cannot split the query string.
            String uriText = "mailto:" + Uri.encode("channels@mail.example") +
                    "?subject=" + Uri.encode("Streamco Channel Support") +
                    "&body=" + Uri.encode(body);
            Uri uri = Uri.parse(uriText);

            emailIntent.setData(uri);
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        }
    }

}
