// Stand-in for androidx.mediarouter's MediaRouteButton (androidx.mediarouter is not served): once
// Casty joins it, a tap shows a plain route chooser listing the remote display routes that the
// framework's MediaRouter has found ("No cast devices found" when there are none), closed by its
// button; choosing a route does nothing, as no cast device is ever connected.
package androidx.mediarouter.app;

import android.content.Context;
import android.media.MediaRouter;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always returns true, unlike the library's button, which returns false while it is not
     * attached to a window.
     */
    public boolean showDialog() {
        MediaRouter router = (MediaRouter) getContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
        List<CharSequence> routes = new ArrayList<>();
        for (int i = 0; i < router.getRouteCount(); i++) {
            MediaRouter.RouteInfo route = router.getRouteAt(i);
            if ((route.getSupportedTypes() & MediaRouter.ROUTE_TYPE_REMOTE_DISPLAY) != 0) {
                routes.add(route.getName(getContext()));
            }
        }
        AlertDialog.Builder chooser = new AlertDialog.Builder(getContext())
                .setTitle("Cast to")
                .setNegativeButton("Close", null);
        if (routes.isEmpty()) {
            chooser.setMessage("No cast devices found");
        } else {
            chooser.setItems(routes.toArray(new CharSequence[0]), null);
        }
        chooser.show();
        return true;
    }
}
