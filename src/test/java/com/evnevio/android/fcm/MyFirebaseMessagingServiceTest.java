/*
 * Checks how the messaging service handles Firebase push and new-token intents under Robolectric.
 * Each intent is delivered by building the service with that intent and starting it. Push tests
 * read the posted notification through the notification manager's shadow, and read the intent that
 * a tap on it would start. The token test reads the stored value back through Prefs, using the
 * same application context.
 */
package com.evnevio.android.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evnevio.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Hands the intent to the service as Firebase Messaging delivers pushes and tokens. */
    private static void deliver(Intent intent) {
        // create() must run before startCommand, which hands the intent to onStartCommand with no
        // flags and start id 1, as a running service would receive it.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushMessageWithDataPostsANotificationThatOpensMainWithIt() {
        // The shadow records every notification the service posts, so the test can count them and
        // read them back by id.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "server"));
        // A message that carries only "from", with no title or description, must post no
        // notification at all.
        assertEquals(0, notifications.size());

        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "New channel")
                .putExtra("description", "Kids Fun TV is live").putExtra("image", "https://img.streamapp.example/103.png"));
        // getNotification looks a notification up by id with no tag, so this asserts that the push
        // was posted under id 0.
        Notification notification = notifications.getNotification(0);
        assertEquals("New channel", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Kids Fun TV is live", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent unwraps the PendingIntent; the push's "description" must arrive as the
        // "message" extra, alongside the title and image.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isNotification", false));
        assertEquals("New channel", open.getStringExtra("title"));
        assertEquals("Kids Fun TV is live", open.getStringExtra("message"));
        assertEquals("https://img.streamapp.example/103.png", open.getStringExtra("image"));

        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Second").putExtra("description", "News"));
        // The second push is read back under the same id 0, and its intent must carry the new
        // title and message rather than the first push's extras.
        open = shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();
        assertEquals("Second", open.getStringExtra("title"));
        assertEquals("News", open.getStringExtra("message"));
    }

    @Test
    public void newTokenIsStoredAsTheDeviceToken() {
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        // The token delivered in the "token" extra must end up under Prefs.DEVICE_TOKEN.
        assertEquals("token-1", Prefs.getString(app, Prefs.DEVICE_TOKEN));
    }
}
