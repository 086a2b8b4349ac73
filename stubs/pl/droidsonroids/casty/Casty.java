// Stand-in for the Casty cast helper (not served): no cast framework is reached; setting up the
// route button does nothing.
package pl.droidsonroids.casty;

import android.app.Activity;

import androidx.mediarouter.app.MediaRouteButton;

public class Casty {
    private Casty() {
    }

    public static Casty create(Activity activity) {
        return new Casty();
    }

    public void setUpMediaRouteButton(MediaRouteButton mediaRouteButton) {
    }
}
