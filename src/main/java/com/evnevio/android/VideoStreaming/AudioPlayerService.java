/*
 * Runs a started, unbound service that streams audio from a URL passed in the start intent, and
 * keeps itself in the foreground with an ongoing notification. Each start builds a fresh player on
 * the shared static field, chooses an HLS or progressive source, starts playback and replaces the
 * media session. Artwork is fetched asynchronously into a field. Player and session are released
 * when the service is destroyed or its task is removed.
 */
package com.evnevio.android.VideoStreaming;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evnevio.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;

/** Here lies the logic that turns our radio into background media player
 */
public class AudioPlayerService extends Service {
    /**
     * Static, so one player is shared by every instance of the service and can be reached from
     * other classes; it is null before the first start and after release.
     */
    public static  SimpleExoPlayer exoPlayer;
    private MediaSessionCompat mediaSession;
    String url, imageUrl, channelTitle;
    /**
     * Set only when the artwork request succeeds, so a failed load leaves the previous bitmap or
     * null.
     */
    private Bitmap artwork;

    /**
     * Binding is not supported; clients can only start the service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The session is released before the player; if the player is already null its release
        // throws and the catch absorbs it.
        try{
            if (mediaSession != null) {
                mediaSession.release();
            }
            exoPlayer.release();
            exoPlayer = null;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        // Outside the try, so the superclass teardown runs even when releasing fails.
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The builder below is given the same channel id, so the notification is posted to
            // this channel.
            NotificationChannel chan = new NotificationChannel("com.example.simpleapp", "Radio Playing", NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            Notification notification = new NotificationCompat.Builder(this, "com.example.simpleapp")
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setContentTitle("Tunely Radio Palying")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                    .build();

            // From Android Q on, the foreground type is declared as media playback. Earlier
            // versions take only the id and the notification. Reusing id 2 makes later starts
            // update the same notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            }
            else {
                startForeground(2, notification);
            }

            // A null intent or missing extras throws here, after startForeground has already run;
            // the catch below then stops the service, which has no player.
            url = intent.getExtras().getString("url");
            imageUrl = intent.getExtras().getString("img");
            channelTitle = intent.getExtras().getString("channelTitel");

            // A start while playing replaces the stream.
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
            Uri uri = Uri.parse(url);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            // The bandwidth meter collects transfer estimates from this factory's loads, and the
            // user agent is sent with each HTTP request.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayer2example"), bandwidthMeter);

            MediaSource videoSource;

            // HLS playlists need their own media source, everything else is played progressively
            if (url.contains("m3u8")){
                videoSource = new com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            }
            else {
                videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            }

            exoPlayer.prepare(videoSource);
            exoPlayer.setPlayWhenReady(true);

            // Only the success callback stores anything; the other two leave the artwork field
            // untouched.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    artwork = bitmap;
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable placeHolderDrawable) {

                }
            };

            // The load finishes asynchronously, so artwork may still be unset when this method
            // returns.
            Picasso.get().load(imageUrl).into(target);
            if (mediaSession != null) {
                mediaSession.release();
            }
            mediaSession = new MediaSessionCompat(this, "audio_demo");
            mediaSession.setActive(true);
        } catch (Exception e) {
            e.printStackTrace();
            // url keeps its value from earlier starts, so a failing start after a successful one
            // leaves the service running; only a service that never received a URL stops itself.
            if (url == null) {
                stopSelf();
            }
        }

        // START_STICKY makes the system recreate the service after it is killed and call this
        // method again with a null intent, on which the catch above stops it.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Called when the user removes the app's task. It frees the same resources as onDestroy,
        // and stopSelf then leads to onDestroy, which finds a null player and ends in its catch.
        try {
            if (mediaSession != null) {
                mediaSession.release();
            }
            exoPlayer.release();
            exoPlayer = null;
            stopSelf();
            Log.d("task removed", "task removed");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the superclass call runs even when releasing fails.
        super.onTaskRemoved(rootIntent);
    }
}
