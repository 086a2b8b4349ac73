package com.evnevio.android.VideoStreaming;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.evnevio.android.R;
import com.evnevio.android.Vimeo.VimeoActivity;

/**
 * The ad the callers pass with an item ("adUrl", "adName", "moreInfo", "skipTime" in seconds),
 * played in the player's VideoView before the item under the ad bar (layout_player_ad): its name,
 * "More info" opening VimeoActivity, and "Skip ad" once skipTime has passed.
 */
class PlayerAd {

    /**
     * Plays the ad and runs then when it ends or is skipped; returns false, and runs nothing, when
     * no ad was passed.
     */
    static boolean play(Activity activity, VideoView videoView, Runnable then) {
        Intent intent = activity.getIntent();
        String adUrl = intent.getStringExtra("adUrl");
        // Returns before touching any view, so the ad bar stays as the layout sets it.
        if (TextUtils.isEmpty(adUrl)) {
            return false;
        }
        View adBar = activity.findViewById(R.id.ad_bar);
        View skip = activity.findViewById(R.id.txtSkipAd);
        adBar.setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.txtAdName)).setText(intent.getStringExtra("adName"));
        activity.findViewById(R.id.txtMoreInfo).setOnClickListener(v -> activity.startActivity(
                new Intent(activity, VimeoActivity.class).putExtra("moreInfo", intent.getStringExtra("moreInfo"))));
        Runnable end = () -> {
            adBar.setVisibility(View.GONE);
            // The listener is cleared first, so a later playback in the same VideoView does not
            // run end and then again.
            videoView.setOnCompletionListener(null);
            videoView.stopPlayback();
            then.run();
        };
        skip.setOnClickListener(v -> end.run());
        // skipTime is in seconds; 5 gives 5000 ms. The long multiply keeps large values from
        // overflowing int; with no extra the button shows at once.
        videoView.postDelayed(() -> skip.setVisibility(View.VISIBLE), intent.getIntExtra("skipTime", 0) * 1000L);
        videoView.setOnCompletionListener(mp -> end.run());
        videoView.setVideoURI(Uri.parse(adUrl));
        videoView.start();
        return true;
    }
}
