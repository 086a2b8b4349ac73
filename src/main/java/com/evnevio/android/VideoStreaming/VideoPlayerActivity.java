/*
 * Enables JavaScript on the WebView, then either lets PlayerAd play the ad in the VideoView and
 * call playVideo when it ends or is skipped, or calls playVideo directly. playVideo hides the
 * VideoView and loads the embed page for the id that UrlType extracts from "url". It then posts
 * the recent-view report. API replies are ignored.
 */
package com.evnevio.android.VideoStreaming;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evnevio.android.R;

import java.util.HashMap;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.util.Prefs;
import util.UrlType;

/**
 * Plays a YouTube link ("url") in a WebView through its embed page, after the item's ad if one was
 * passed (PlayerAd). The item ("media_id") is reported as recently viewed when its video starts.
 */
public class VideoPlayerActivity extends AppCompatActivity implements ApiResponseListener {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        webView = findViewById(R.id.webView);
        TextView toolbarTitle = findViewById(R.id.text_toolbar);
        toolbarTitle.setText(getIntent().getStringExtra("channelTitel"));
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());

        // Both settings are applied before playVideo can load the page, whether it runs now or
        // after the ad.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // false means PlayerAd started nothing and will never call the Runnable, so the video must
        // start here; true means playVideo runs once, later.
        if (!PlayerAd.play(this, findViewById(R.id.videoView), this::playVideo)) {
            playVideo();
        }
    }

    private void playVideo() {
        // Hides the VideoView the ad used so the WebView shows in its place.
        findViewById(R.id.videoView).setVisibility(View.GONE);
        webView.loadUrl("https://www.youtube.com/embed/" + UrlType.getYouTubeId(getIntent().getStringExtra("url")));
        // The report is sent only when the caller passed "media_id", and only once the video
        // itself starts, not during the ad.
        if (getIntent().getStringExtra("media_id") != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", Prefs.getString(this, ApiConstants.USER_ID));
            params.put("media_id", getIntent().getStringExtra("media_id"));
            new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + ApiConstants.ADD_RECENT_VIEW_METHOD,
                    ApiConstants.ADD_RECENT_VIEW_METHOD, params, Request.Method.POST);
        }
    }

    /**
     * The report is fire-and-forget: neither an error nor a reply changes the screen.
     */
    @Override
    public void onError(VolleyError apiError) {

    }

    @Override
    public void onResponse(String response, String tag) {

    }

    @Override
    protected void onDestroy() {
        // Stops the playback along with the page.
        webView.destroy();
        super.onDestroy();
    }
}
