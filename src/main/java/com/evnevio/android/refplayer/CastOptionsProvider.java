/*
 * Supplies Google Cast options: the receiver application id, a media notification that opens
 * MainActivity, and the casty library's expanded controller activity. getCastOptions builds the
 * notification options first, nests them in the media options, and wraps those with the receiver
 * id. getAdditionalSessionProviders returns null rather than a list.
 */
package com.evnevio.android.refplayer;

import android.content.Context;

import com.evnevio.android.MainActivity;
import app.remote.callback.CastOptions;
import app.remote.callback.RemoteClient;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

import pl.droidsonroids.casty.ExpandedControlsActivity;

public class CastOptionsProvider implements app.remote.callback.CastOptionsProvider {

     /**
      * Package-private and non-final, so other classes in this package can change the receiver id
      * before getCastOptions reads it.
      */
     static String receiverAppId = "CC1AD845";

    @Override
    public CastOptions getCastOptions(Context context) {
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(MainActivity.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                // If you want us to include a custom expanded controller
                // activity you should include the class name here:
                 .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId(receiverAppId)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<RemoteClient> getAdditionalSessionProviders(Context context) {
        return null;
    }

}
