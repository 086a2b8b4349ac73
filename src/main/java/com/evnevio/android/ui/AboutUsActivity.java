/*
 * Shows one of two bundled PDF documents in a PDFView, chosen by the "ScreenName" extra, and sets
 * the toolbar title to that same name. The match ignores case; any other name leaves the title
 * unset and the viewer empty.
 */
package com.evnevio.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnevio.android.R;
import com.github.barteksc.pdfviewer.PDFView;

public class AboutUsActivity extends androidx.appcompat.app.AppCompatActivity {
    String screenName;
    ImageView backButton;
    TextView toolbarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        backButton = findViewById(R.id.img_back);
        toolbarTitle = findViewById(R.id.text_toolbar);


        PDFView pdfView = findViewById(R.id.pdfView);


        // The extra is read only when the intent carries a Bundle of extras.
        if(getIntent().getExtras()!=null){
            screenName = getIntent().getExtras().getString("ScreenName");
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (screenName.equalsIgnoreCase("Terms and Condition")) {
            toolbarTitle.setText(screenName);

            // The PDF is read from the app's assets folder by file name.
            pdfView.fromAsset("terms_and_condition.pdf").load();
        }else if (screenName.equalsIgnoreCase("Privacy Policy")) {
            toolbarTitle.setText(screenName);

            pdfView.fromAsset("privacy_policy.pdf").load();
        }
    }
}
