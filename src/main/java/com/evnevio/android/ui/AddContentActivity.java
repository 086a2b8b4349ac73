/*
 * Intro screen for adding content. It titles the toolbar, sends the back image to onBackPressed,
 * and opens AddContentFormActivity when the next card is tapped. It keeps no state of its own.
 */
package com.evnevio.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evnevio.android.R;

public class AddContentActivity extends androidx.appcompat.app.AppCompatActivity {

    CardView nextCard;
    ImageView backButton;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_content);

        toolbarTitle = findViewById(R.id.text_toolbar);
        toolbarTitle.setText(getString(R.string.add_content));
        backButton = findViewById(R.id.img_back);
        nextCard = findViewById(R.id.cardNext);
        nextCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays on the back stack, so pressing back from the form returns
                // here.
                startActivity(new Intent(AddContentActivity.this, AddContentFormActivity.class));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
