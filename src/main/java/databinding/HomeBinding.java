/*
 * Typed view references for the home layout: a RecyclerView, an error TextView, and the included
 * loader wrapped as a LoaderBinding. inflate inflates detached, adds the root to the parent only
 * when asked, then calls bind, which does each id lookup once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevio.android.R;

/**
 * View binding of layout home, written by hand in the shape of a generated one; loader is the
 * included layout_loader.
 */
public final class HomeBinding {

    private final View rootView;

    public final RecyclerView recyclerView;

    public final TextView errorView;

    /**
     * A nested binding over the included view with id loader; its spinner is reached as
     * loader.progressBar.
     */
    public final LoaderBinding loader;

    private HomeBinding(View rootView, RecyclerView recyclerView, TextView errorView, LoaderBinding loader) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.errorView = errorView;
        this.loader = loader;
    }

    public View getRoot() {
        return rootView;
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that bind sees the layout root rather than the parent; when
        // attachToParent is true, the root is added to a parent that must not be null.
        View root = inflater.inflate(R.layout.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBinding bind(View rootView) {
        return new HomeBinding(rootView, rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.error_view), LoaderBinding.bind(rootView.findViewById(R.id.loader)));
    }
}
