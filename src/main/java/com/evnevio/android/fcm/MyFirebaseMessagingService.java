/*
 * Receives Firebase Cloud Messaging pushes and turns data messages into a system notification that
 * reopens MainActivity with the push's title, text and image URL as extras. onMessageReceived logs
 * the message and acts only when the data map is non-empty. It then pulls the description, title,
 * image and click_action values and hands them to showNotification, which builds the intent,
 * PendingIntent, sound and channel before posting. onNewToken persists each refreshed registration
 * token through Prefs under Prefs.keyToken.
 */
package com.evnevio.android.fcm;

import app.util.Prefs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evnevio.android.MainActivity;
import com.evnevio.android.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "Alex--" + "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Alex-- " + "getnotification " + remoteMessage.getNotification());
        Log.d(TAG, "Alex-- " + "to " + remoteMessage.getData());
        Log.d(TAG, "Alex-- " + "to " + remoteMessage.getData().size());
        Log.d(TAG, "Alex-- " + "to " + remoteMessage.getData().get("message"));
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Log.d(TAG, "Payload Send Notification");
            // A key absent from the data map yields null, which is passed through unchanged to the
            // notification text and the intent extras.
            String  text = remoteMessage.getData().get("description");
            String title = remoteMessage.getData().get("title");
            String imageUrl = remoteMessage.getData().get("image");
            String clickAction = remoteMessage.getData().get("click_action");
            showNotification(title, text,clickAction, imageUrl);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        Prefs.putString(getApplicationContext(), Prefs.keyToken, token);
    }

    private void showNotification(String title, String message, String clickAction, String imageUrl) {

        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed instead of a
        // new copy being stacked on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isNotification", true);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("image", imageUrl);

        // Recent Android versions require the mutability flag to be stated explicitly. Request
        // code 0 gives every push the same PendingIntent identity, and extras do not count toward
        // that match, so each push updates the extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String CHANNEL_ID = getString(R.string.default_notification_channel_id);
        // Builds an android.resource URI for the bundled raw sound R.raw.one, in the form scheme,
        // package name, then resource id. The builder's sound applies before Oreo, and the
        // channel's sound applies from Oreo on.
        Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + getApplicationContext().getPackageName() + "/" + R.raw.one);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ebaba_logo_new)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // Creating a channel whose id already exists does not change that channel's sound or
            // importance, so edits to those values only reach fresh installs or a new channel id.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            channel.setLightColor(Color.GRAY);
            channel.enableLights(true);
            channel.setSound(soundUri,audioAttributes);
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0 means each push replaces the previously shown notification rather than adding
        // another one.
        notificationManager.notify(0 /* ID of notification */, notification.build());
    }


}
