package com.evnevio.android.VideoStreaming;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevio.android.R;

import util.UrlType;

/**
 * Plays a YouTube link ("url") in a WebView through its embed page, after the item's ad if one was
 * passed (PlayerAd).
 */
public class VideoPlayerActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        webView = findViewById(R.id.webView);
        TextView toolbarTitle = findViewById(R.id.text_toolbar);
        toolbarTitle.setText(getIntent().getStringExtra("channelTitel"));
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        if (!PlayerAd.play(this, findViewById(R.id.videoView), this::playVideo)) {
            playVideo();
        }
    }

    private void playVideo() {
        findViewById(R.id.videoView).setVisibility(View.GONE);
        webView.loadUrl("https://www.youtube.com/embed/" + UrlType.getYouTubeId(getIntent().getStringExtra("url")));
    }

    @Override
    protected void onDestroy() {
        // Stops the playback along with the page.
        webView.destroy();
        super.onDestroy();
    }
}
