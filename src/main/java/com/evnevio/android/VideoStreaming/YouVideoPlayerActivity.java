package com.evnevio.android.VideoStreaming;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evnevio.android.R;
import com.evnevio.android.utils.PlayerNotificationService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiConstants;
import app.api.ApiRequest;
import app.api.ApiResponseListener;
import app.data.model.ChannelItem;
import app.util.Prefs;
import app.video.VideoItem;
import util.UrlType;

/**
 * Plays a stream ("url") in a VideoView from "lastSavedState" ms on, after the item's ad if one
 * was passed (PlayerAd), or with "isAudioOnly" hands it to AudioPlayerService and shows the
 * artwork ("img"). The controller's next/previous buttons move through the list passed in
 * "BUNDLE" from "pos" on. The item ("media_id") is reported as recently viewed, and the video
 * position is saved when the screen is left. Leaving with Home while a video plays hands the
 * stream to PlayerNotificationService when "Play video in background" is on.
 */
public class YouVideoPlayerActivity extends AppCompatActivity implements ApiResponseListener {

    VideoView videoView;
    TextView toolbarTitle;
    String url, img, channelTitle;
    String mediaId;
    boolean isAudioOnly;
    boolean playingAd;
    ArrayList<?> list;
    int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_video_player);
        videoView = findViewById(R.id.videoView);
        ImageView artworkImage = findViewById(R.id.imgArtwork);
        toolbarTitle = findViewById(R.id.text_toolbar);
        ProgressBar progressBar = findViewById(R.id.main_progressbar_loader);
        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());

        url = getIntent().getStringExtra("url");
        img = getIntent().getStringExtra("img");
        channelTitle = getIntent().getStringExtra("channelTitel");
        mediaId = getIntent().getStringExtra("media_id");
        isAudioOnly = getIntent().getBooleanExtra("isAudioOnly", false);
        pos = getIntent().getIntExtra("pos", 0);
        // The callers put one list in the bundle, under a key that names where it came from.
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        if (args != null) {
            for (String key : args.keySet()) {
                // If the bundle held more than one key, the list under whichever key keKeySet
                // gives last is kept.
                list = (ArrayList<?>) args.getSerializable(key);
            }
        }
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
            MediaController controller = new MediaController(this);
            if (list != null) {
                // MediaController takes the next listener first, so next moves forward in the list
                // and previous moves back.
                controller.setPrevNextListeners(v -> step(1), v -> step(-1));
            }
            videoView.setMediaController(controller);
            videoView.setOnPreparedListener(mp -> progressBar.setVisibility(View.GONE));
            // PlayerAd.play returns true when it starts an ad, and the video then starts from its
            // callback; otherwise it starts just below. Both start from the same "lastSavedState"
            // position.
            playingAd = PlayerAd.play(this, videoView,
                    () -> playVideo(getIntent().getIntExtra("lastSavedState", 0)));
            if (!playingAd) {
                playVideo(getIntent().getIntExtra("lastSavedState", 0));
            }
        }
        if (mediaId != null) {
            report(ApiConstants.ADD_RECENT_VIEW_METHOD, new HashMap<>());
        }
    }

    private void playVideo(int from) {
        // Cleared here so the background hand-off and the position save in onPause apply to the
        // video from now on, not to the ad.
        playingAd = false;
        videoView.setVideoURI(Uri.parse(url));
        // A position of 0 plays from the start with no seek.
        if (from > 0) {
            videoView.seekTo(from);
        }
        videoView.start();
    }

    /**
     * Plays the nearest item of the list in that direction that has a stream this player plays
     * (YouTube links belong to VideoPlayerActivity; folders and locked items have none).
     */
    private void step(int direction) {
        // Items with no playable stream are skipped. At either end of the list nothing changes and
        // the current video keeps playing.
        for (int i = pos + direction; i >= 0 && i < list.size(); i += direction) {
            Object item = list.get(i);
            // List items must be ChannelItem or VideoItem; any other type fails the cast.
            String link = item instanceof ChannelItem ? ((ChannelItem) item).getLink() : ((VideoItem) item).getUrl();
            // A link that is not a YouTube link gives "error" here, and only those are played in
            // this screen.
            if (!TextUtils.isEmpty(link) && UrlType.getYouTubeId(link).equals("error")) {
                pos = i;
                url = link;
                if (item instanceof ChannelItem) {
                    channelTitle = ((ChannelItem) item).getName();
                    img = ((ChannelItem) item).getIconThumb();
                    mediaId = ((ChannelItem) item).getId();
                } else {
                    channelTitle = ((VideoItem) item).getTitle();
                    img = ((VideoItem) item).getImage();
                    mediaId = ((VideoItem) item).getId();
                }
                toolbarTitle.setText(channelTitle);
                // The new item is reported as viewed, as the first one is in onCreate.
                report(ApiConstants.ADD_RECENT_VIEW_METHOD, new HashMap<>());
                // A newly chosen item always starts at 0, never at a saved position.
                playVideo(0);
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the background: the screen plays again, not the notification's player.
        stopService(new Intent(this, PlayerNotificationService.class));
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Audio already plays in AudioPlayerService, and an ad is never handed over.
        if (!isAudioOnly && !playingAd && Prefs.getBoolean(this, Prefs.keyIsBgVideo)) {
            startService(new Intent(this, PlayerNotificationService.class)
                    .putExtra("url", url)
                    .putExtra("img", img)
                    .putExtra("channelTitel", channelTitle));
        }
    }

    @Override
    protected void onPause() {
        if (mediaId != null && !isAudioOnly && !playingAd) {
            HashMap<String, String> params = new HashMap<>();
            // The position is in milliseconds, e.g. "90000" for a stop at 1:30.
            params.put("saveLastTime", String.valueOf(videoView.getCurrentPosition()));
            report(ApiConstants.SAVE_LAST_STATE_METHOD, params);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false on a configuration change such as rotation, so audio keeps playing
        // while the screen is recreated.
        if (isAudioOnly && isFinishing()) {
            stopService(new Intent(this, AudioPlayerService.class));
        }
        super.onDestroy();
    }

    private void report(String method, HashMap<String, String> params) {
        // Every report carries the stored user and the current mediaId, which step changes.
        params.put("user_id", Prefs.getString(this, ApiConstants.USER_ID));
        params.put("media_id", mediaId);
        new ApiRequest(this, this).sendRequest(ApiConstants.BASE_URL + method, method, params, Request.Method.POST);
    }

    @Override
    public void onError(VolleyError apiError) {

    }

    @Override
    public void onResponse(String response, String tag) {

    }
}
