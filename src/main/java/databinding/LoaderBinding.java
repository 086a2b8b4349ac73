/*
 * Wraps the layout_loader view and its ProgressBar. It can be used on its own through inflate, or
 * through bind on an included copy, as HomeBinding does with the view whose id is loader.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evnevio.android.R;

/**
 * View binding of layout layout_loader, written by hand in the shape of a generated one.
 */
public final class LoaderBinding {

    private final View rootView;

    public final ProgressBar progressBar;

    private LoaderBinding(View rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    public View getRoot() {
        return rootView;
    }

    public static LoaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Follows the same order as the other bindings: inflate detached, attach by hand when
        // asked, then bind the root.
        View root = inflater.inflate(R.layout.layout_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoaderBinding bind(View rootView) {
        return new LoaderBinding(rootView, rootView.findViewById(R.id.progress_bar));
    }
}
