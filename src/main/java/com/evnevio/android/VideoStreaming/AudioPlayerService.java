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

import f7.c_2;

import h7.l_2;
import h7.n_2;

import i7.b0_2;

import r6.b_2;
import r6.m_2;

import y5.f0_2;
import y5.j_2;

/** Here lies the logic that turns our radio into background media player
 */
public class AudioPlayerService extends Service {
    /**
     * Static, so the single player is reachable without binding to the service; it is set to null
     * after teardown.
     */
    public static  f0_2 exoPlayer;
    private MediaSessionCompat mediaSession;
    String url, imageUrl, channelTitle;
    private Bitmap artwork;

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
        try{
            mediaSession.g();
            exoPlayer.a();
            exoPlayer = null;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The channel id must match the one given to the builder below; creating a channel
            // whose id already exists does not add a second one.
            NotificationChannel chan = new NotificationChannel("com.example.simpleapp", "Radio Playing", NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            Notification notification = new NotificationCompat.Builder(this, "com.example.simpleapp")
                    .w(true)
                    .A(R.drawable.ic_launcher_foreground)
                    .n("Tunely Radio Palying")
                    .y(1)
                    .h(Notification.CATEGORY_SERVICE)
                    .r(1)
                    .c();

            // The overload that takes a service type exists only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            }
            else {
                startForeground(2, notification);
            }

            // A null intent or missing extras throws here, after startForeground has already run,
            // so the service stays in the foreground without a player.
            url = intent.getExtras().getString("url");
            imageUrl = intent.getExtras().getString("img");
            // The key must be spelled exactly as the sender writes it.
            channelTitle = intent.getExtras().getString("channelTitel");

            exoPlayer = j_2.a(this, new c_2());
            Uri url_link = Uri.parse(url);
            l_2 bandwidthMeter = new l_2();

            n_2 dataSourceFactory = new n_2(this, b0_2.C(this, "exoplayer2example"), bandwidthMeter);

            b_2 videoSource;

            // HLS playlists need their own media source, everything else is played progressively
            if (url.contains("m3u8")){
                // This is a substring test, so a URL with "m3u8" anywhere, even in its query,
                // takes the HLS branch.
                videoSource = new u6.j_2.b_2(dataSourceFactory).a(url_link);
            }
            else {
                videoSource = new m_2.b_2(dataSourceFactory).a(url_link);
            }

            exoPlayer.Z(videoSource);
            exoPlayer.q(true);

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

            Picasso.get().load(imageUrl).into(target);
            mediaSession = new MediaSessionCompat(this, "audio_demo");
            mediaSession.h(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_STICKY makes the system recreate the service after it is killed and call this
        // method again with a null intent, which the catch below absorbs.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {
            mediaSession.g();
            exoPlayer.a();
            exoPlayer = null;
            // stopSelf leads to onDestroy, which repeats this teardown; exoPlayer is already null
            // by then, so that call throws and is caught.
            stopSelf();
            Log.d("task removed", "task removed");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onTaskRemoved(rootIntent);
    }
}
