package com.evnevio.android.refplayer.mediaplayer;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevio.android.R;

/**
 * Plays the video at the "media" URL on this device; it starts at once only when "shouldStart" is
 * true, otherwise the controls start it.
 */
public class LocalPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);
        VideoView videoView = findViewById(R.id.videoView1);
        videoView.setMediaController(new MediaController(this));
        // Uri.parse throws on a null string, so "media" must be present.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("media")));
        // Without "shouldStart" the video is only set up, and the controller's play button starts
        // it.
        if (getIntent().getBooleanExtra("shouldStart", false)) {
            videoView.start();
        }
    }
}
