package com.evnevio.android.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevio.android.R;

/**
 * Shows a channel's program guide or social page ("url") in a WebView, titled with the page title.
 */
public class ProgramGuideWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_guide_web_view);
        WebView webView = findViewById(R.id.webView);
        TextView toolbarTitle = findViewById(R.id.text_toolbar);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());

        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page view instead of leaving for the browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each load, including links followed inside the view, so the title
                // always matches the page shown.
                toolbarTitle.setText(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
