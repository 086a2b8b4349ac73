/*
 * Concrete builder that binds the base type parameter to itself, so chained calls return
 * ViewImageBuilder. Each constructor forwards to the matching base constructor.
 */
package app.imageloader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ViewImageBuilder extends BaseImageBuilder<ViewImageBuilder> {

	public ViewImageBuilder(View view) {
		super(view);
	}

	public ViewImageBuilder(Context context) {
		super(context);
	}

	public ViewImageBuilder(Activity activity) {
		super(activity);
	}
}
