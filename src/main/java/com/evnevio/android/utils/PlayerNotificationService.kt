/*
 * Plays one audio or video stream URL, passed in the start intent, with ExoPlayer as a started,
 * unbound service. Each start releases any earlier player and builds a new player, an HTTP data
 * source factory and a single-item concatenating media source. It also builds a media notification
 * that shows the channel title. The notification listener moves the service to the foreground when
 * the notification is posted and stops the service when it is cancelled. onDestroy releases the
 * player, and removing the app's task stops the service.
 */
package com.evnevio.android.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.IBinder
import com.evnevio.android.R
import com.evnevio.android.SplashActivity
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class PlayerNotificationService : Service() {

    /**
     * Assigned in onStartCommand before buildMediaSource runs, because createMediaSource reads it;
     * reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var dataSourceFactory: DataSource.Factory
    private lateinit var player: SimpleExoPlayer
    private lateinit var playerNotificationManager: PlayerNotificationManager
    /**
     * Used as the id of the notification channel that createWithNotificationChannel creates.
     */
    private var channelId: String = "eBaba"


    private fun createMediaSource(url: String): MediaSource {
        val uri=Uri.parse(url)
        // The type is chosen by substring anywhere in the URL: "…/live/index.m3u8?x=1" becomes an
        // HLS source and "…/track.mp3" a progressive one.
        return if (url.contains("m3u8")) {
            HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
        } else ProgressiveMediaSource.Factory(
            dataSourceFactory
        )
            .createMediaSource(uri)
    }
    /**
     * Wraps exactly one URL, so the concatenating source always holds a single child.
     */
    private fun buildMediaSource(url: String) :  ConcatenatingMediaSource{
        val lstUrl = ArrayList<String>()
        lstUrl.add(url)

        val mediaSource = ConcatenatingMediaSource()
        lstUrl.forEach {
            mediaSource.addMediaSource(createMediaSource(it))
        }
        return mediaSource
    }

    /**
     * Returning null means the service cannot be bound and is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    @SuppressLint("WrongConstant")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart brings no intent and so no stream: the service stops.
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // The extras must carry "url" and "channelTitel", or the !! operators throw. "img" may be
        // absent.
        val url = intent.extras!!.getString("url")!!
        val img = intent.extras!!.getString("img")
        val channelTitle = intent.extras!!.getString("channelTitel")!!

        // A start while playing replaces the channel: the previous player and its notification go.
        if (::player.isInitialized) {
            // The listener is cleared first so that detaching the old player does not reach
            // onNotificationCancelled, whose stopSelf would end the service that is about to play
            // the new channel.
            playerNotificationManager.setNotificationListener(null)
            playerNotificationManager.setPlayer(null)
            player.release()
        }
        player =  ExoPlayerFactory.newSimpleInstance(this,DefaultTrackSelector())
        // Must come before buildMediaSource below, which reads this factory.
        dataSourceFactory = DefaultHttpDataSourceFactory(Util.getUserAgent(this, "eBaba"))


        player.prepare(buildMediaSource(url))
        player.playWhenReady = true


        // The notification id is drawn from 1 to 10 inclusive; a foreground notification's id is not 0.
        val notificationId = (1..10).random()
        playerNotificationManager =
            PlayerNotificationManager.createWithNotificationChannel(this, channelId, R.string.app_name, notificationId,
                object : PlayerNotificationManager.MediaDescriptionAdapter {
                    override fun createCurrentContentIntent(player: Player): PendingIntent? {
                        val intent = Intent(this@PlayerNotificationService, SplashActivity::class.java)
                        // With request code 0 and FLAG_UPDATE_CURRENT, every call returns the same
                        // PendingIntent, which opens SplashActivity.
                        return PendingIntent.getActivity(this@PlayerNotificationService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    }

                    override fun getCurrentContentTitle(player: Player): String {
                        // Returns the title captured from the intent of this start.
                        return channelTitle
                    }

                    override fun getCurrentContentText(player: Player): String? {
                        return "eBaba"
                    }

                    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {

                        return null
                    }
                })

        // Zero increments mean the fast-forward and rewind actions are not offered.
        playerNotificationManager.setFastForwardIncrementMs(0);
        playerNotificationManager.setRewindIncrementMs(0);


        playerNotificationManager.setNotificationListener(
            object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationStarted(notificationId: Int, notification: Notification) {
                    // API 29 adds the startForeground overload that declares the media-playback
                    // type; older versions use the two-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        this@PlayerNotificationService.startForeground(notificationId, notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                        )
                    } else {
                        this@PlayerNotificationService.startForeground(notificationId, notification)
                    }
                }

                // Stopping the service leads to onDestroy, which releases the player.
                override fun onNotificationCancelled(notificationId: Int) {
                    this@PlayerNotificationService.stopSelf()
                }
            })
        // The player is attached after the listener, so the first posted notification reaches
        // onNotificationStarted and startForeground is called.
        playerNotificationManager.setPlayer(player)

        // After a kill the system may restart the service with a null intent, which the check at
        // the top turns into a stop.
        return START_STICKY;
    }

    override fun onDestroy() {
        // The player is detached from the manager before release, so the notification is not
        // driven by a released player. A service stopped for a missing intent has neither.
        if (::player.isInitialized) {
            playerNotificationManager.setPlayer(null)
            player.release()
        }
        super.onDestroy()
    }


    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // Swiping the app away from recents ends playback along with the service.
        stopSelf()
    }
}
