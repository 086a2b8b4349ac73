// Stand-in for the Casty cast helper (not served): create() reaches the app's CastContext (which
// reads the cast options named in the manifest); setting up the route button makes a tap show its
// route chooser.
package pl.droidsonroids.casty;

import android.app.Activity;

import androidx.mediarouter.app.MediaRouteButton;

import app.remote.callback.CastContext;

public class Casty {
    private final CastContext castContext;

    private Casty(CastContext castContext) {
        this.castContext = castContext;
    }

    public static Casty create(Activity activity) {
        return new Casty(CastContext.getSharedInstance(activity));
    }

    public void setUpMediaRouteButton(MediaRouteButton mediaRouteButton) {
        mediaRouteButton.setOnClickListener(view -> mediaRouteButton.showDialog());
    }
}
