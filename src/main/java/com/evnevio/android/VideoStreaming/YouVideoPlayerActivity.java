package com.evnevio.android.VideoStreaming;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.evnevio.android.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.util.Prefs;

/**
 * Plays a stream ("url") in a VideoView from "lastSavedState" ms on, or with "isAudioOnly" hands
 * it to AudioPlayerService and shows the artwork ("img"). The item ("media_id") is reported as
 * recently viewed, and the video position is saved when the screen is left.
 */
public class YouVideoPlayerActivity extends AppCompatActivity implements ApiResponseListener {

    VideoView videoView;
    String mediaId;
    boolean isAudioOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_video_player);
        videoView = findViewById(R.id.videoView);
        ImageView artworkImage = findViewById(R.id.imgArtwork);
        TextView toolbarTitle = findViewById(R.id.text_toolbar);
        ProgressBar progressBar = findViewById(R.id.main_progressbar_loader);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());

        String url = getIntent().getStringExtra("url");
        String img = getIntent().getStringExtra("img");
        String channelTitle = getIntent().getStringExtra("channelTitel");
        mediaId = getIntent().getStringExtra("media_id");
        isAudioOnly = getIntent().getBooleanExtra("isAudioOnly", false);
        toolbarTitle.setText(channelTitle);

        if (isAudioOnly) {
            videoView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            Picasso.get().load(img).into(artworkImage);
            startService(new Intent(this, AudioPlayerService.class)
                    .putExtra("url", url)
                    .putExtra("img", img)
                    .putExtra("channelTitel", channelTitle));
        } else {
            artworkImage.setVisibility(View.GONE);
            videoView.setMediaController(new MediaController(this));
            videoView.setOnPreparedListener(mp -> progressBar.setVisibility(View.GONE));
            videoView.setVideoURI(Uri.parse(url));
            int lastSavedState = getIntent().getIntExtra("lastSavedState", 0);
            if (lastSavedState > 0) {
                videoView.seekTo(lastSavedState);
            }
            videoView.start();
        }
        if (mediaId != null) {
            report(ApiConstants.ADD_RECENT_VIEW_METHOD, new HashMap<>());
        }
    }

    @Override
    protected void onPause() {
        if (mediaId != null && !isAudioOnly) {
            HashMap<String, String> params = new HashMap<>();
            params.put("saveLastTime", String.valueOf(videoView.getCurrentPosition()));
            report(ApiConstants.SAVE_LAST_STATE_METHOD, params);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (isAudioOnly && isFinishing()) {
            stopService(new Intent(this, AudioPlayerService.class));
        }
        super.onDestroy();
    }

    private void report(String method, HashMap<String, String> params) {
        params.put("user_id", Prefs.getString(this, ApiConstants.USER_ID));
        params.put("media_id", mediaId);
        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + method, method, params, 1);
    }

    @Override
    public void onResponse(VolleyError apiError) {

    }

    @Override
    public void onFailure(String errMsg, String tag) {

    }
}
