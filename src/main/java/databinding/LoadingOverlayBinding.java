/*
 * Wraps the loading_overlay layout and its ProgressBar, loadingIndicator.
 * ActivitySocialLoginBinding reaches it by calling bind on the included view with id
 * loading_overlay. inflate serves standalone use: it inflates detached, adds the root to the
 * parent when asked, then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evnevio.android.R;

/**
 * View binding of layout loading_overlay, written by hand in the shape of a generated one.
 */
public final class LoadingOverlayBinding {

    private final View rootView;

    /**
     * Looked up by id loading_indicator inside this overlay's root only, so another view elsewhere
     * with the same id is not picked up.
     */
    public final ProgressBar loadingIndicator;

    private LoadingOverlayBinding(View rootView, ProgressBar loadingIndicator) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
    }

    public View getRoot() {
        return rootView;
    }

    public static LoadingOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingOverlayBinding bind(View rootView) {
        return new LoadingOverlayBinding(rootView, rootView.findViewById(R.id.loading_indicator));
    }
}
