// Stand-in for ExoPlayer's PlayerNotificationManager (com.google.android.exoplayer2 is not served):
// while a player is set it posts one notification (title, text, large icon and content intent from
// the adapter, no playback actions) on its own channel; setting null cancels it.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.Player;

public class PlayerNotificationManager {
    public interface MediaDescriptionAdapter {
        String getCurrentContentTitle(Player player);

        @Nullable
        PendingIntent createCurrentContentIntent(Player player);

        @Nullable
        String getCurrentContentText(Player player);

        /** May return null and hand the icon later to the callback. */
        @Nullable
        Bitmap getCurrentLargeIcon(Player player, BitmapCallback callback);
    }

    public interface NotificationListener {
        void onNotificationStarted(int notificationId, Notification notification);

        void onNotificationCancelled(int notificationId);
    }

    public final class BitmapCallback {
        private BitmapCallback() {
        }

        public void onBitmap(Bitmap bitmap) {
            if (player != null) {
                postNotification(bitmap);
            }
        }
    }

    private final Context context;
    private final String channelId;
    private final int channelName;
    private final int notificationId;
    private final MediaDescriptionAdapter mediaDescriptionAdapter;
    private NotificationListener notificationListener;
    private Player player;
    private boolean started;

    private PlayerNotificationManager(Context context, String channelId, int channelName, int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter) {
        this.context = context;
        this.channelId = channelId;
        this.channelName = channelName;
        this.notificationId = notificationId;
        this.mediaDescriptionAdapter = mediaDescriptionAdapter;
    }

    public static PlayerNotificationManager createWithNotificationChannel(Context context, String channelId,
            int channelName, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter) {
        return new PlayerNotificationManager(context, channelId, channelName, notificationId, mediaDescriptionAdapter);
    }

    /** The notification has no fast-forward action. */
    public void setFastForwardIncrementMs(long fastForwardMs) {
    }

    /** The notification has no rewind action. */
    public void setRewindIncrementMs(long rewindMs) {
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    public void setPlayer(@Nullable Player player) {
        this.player = player;
        // The notification is posted only here and when the bitmap callback fires; ExoPlayer's
        // manager also listens to the player and reposts as its state changes, which this stub
        // never does.
        if (player != null) {
            postNotification(mediaDescriptionAdapter.getCurrentLargeIcon(player, new BitmapCallback()));
        } else if (started) {
            started = false;
            NotificationManagerCompat.from(context).cancel(notificationId);
            if (notificationListener != null) {
                notificationListener.onNotificationCancelled(notificationId);
            }
        }
    }

    private void postNotification(@Nullable Bitmap largeIcon) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The channel is created on every post in this stub, while the library creates it once,
        // when the manager is built.
        notificationManager.createNotificationChannel(
                new NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(context.getString(channelName))
                        .build());
        // The stub uses the framework's play icon and adds no media style or actions; the
        // library's notification carries play, pause and skip actions, and its small icon can be
        // set.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(mediaDescriptionAdapter.getCurrentContentTitle(player))
                .setContentText(mediaDescriptionAdapter.getCurrentContentText(player))
                .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent(player))
                .setLargeIcon(largeIcon)
                .build();
        notificationManager.notify(notificationId, notification);
        if (!started) {
            started = true;
            if (notificationListener != null) {
                notificationListener.onNotificationStarted(notificationId, notification);
            }
        }
    }
}
