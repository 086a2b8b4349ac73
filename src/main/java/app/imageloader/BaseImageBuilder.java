/*
 * Fluent builder that loads a remote image into a target view through the AQuery bitmap callback.
 * The type parameter is the concrete subclass, so every chained call returns that subclass. A
 * target comes from the View constructor or from setTarget. The public load methods each fill in
 * defaults and hand off to the next, ending in loadIntoTarget. The per-request options progress,
 * policy and proxy apply to one load only and are cleared by reset afterwards. Dialogs shown
 * through the builder are recorded in a weak map shared by all builders.
 */
package app.imageloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.WeakHashMap;

import org.apache.http.HttpHost;

import com.androidquery.callback.BitmapAjaxCallback;

import com.androidquery.util.AQUtility;

public abstract class BaseImageBuilder<T extends BaseImageBuilder<T>> {

	// Parameter type lists
	private static final Class<?>[] VIEW_PARAM_TYPES = new Class[] { View.class };
	private static Class<?>[] ADAPTER_VIEW_PARAM_TYPES = new Class[] {
			AdapterView.class, View.class, int.class, long.class };
	private static Class<?>[] ABS_LIST_PARAM_TYPES = new Class[] {
			AbsListView.class, int.class };
	private static final Class<?>[] TEXT_PARAM_TYPES = new Class[] {
			CharSequence.class, int.class, int.class, int.class };
	private static Class<?>[] INT_INT_PARAM_TYPES = new Class[] { int.class,
			int.class };
	private static final Class<?>[] INT_PARAM_TYPES = new Class[] { int.class };
	private static Class<?>[] INT_PAINT_PARAM_TYPES = new Class[] { int.class,
			Paint.class };

	/**
	 * Only the View constructor fills this. A builder made from a Context or an Activity loads
	 * nothing until setTarget is called.
	 */
	protected View target;
	protected Object progress;
	private HttpHost proxy;
	private Integer policy;
	private Context context;
	private Activity activity;
	private View view;

	/**
	 * Works as a weak set, since the values are always null. It is static, so all builders share
	 * it, and a dialog leaves it once nothing else holds a reference to it.
	 */
	private static WeakHashMap<Dialog, Void> shownDialogs = new WeakHashMap<Dialog, Void>();

	public BaseImageBuilder(View view) {
		this.view = view;
		this.target = this.view;
	}

	public BaseImageBuilder(Context context) {
		this.context = context;
	}

	public BaseImageBuilder(Activity activity) {
		this.activity = activity;
	}

	// /////////////////////////// Image Loading //////////////////////////////////

	private T self() {
		@SuppressWarnings("unchecked")
		T instance = (T) this;
		return instance;
	}

	/**
	 * A size of zero or less is applied unchanged, so the ViewGroup.LayoutParams constants pass
	 * through. For example, -2 stays WRAP_CONTENT. A positive size is converted from dip to pixels
	 * only when dip is true.
	 */
	private void setTargetSize(boolean width, int size, boolean dip) {
		if (target != null) {
			ViewGroup.LayoutParams params = target.getLayoutParams();
			Context context = getContext();
			int px = (size <= 0 ? size : dip ? AQUtility.dip2pixel(
					context, size) : size);
			if (width) {
				params.width = px;
			} else {
				params.height = px;
			}
			target.setLayoutParams(params);
		}
	}

	public Context getContext() {
		// Each constructor sets only one of these three sources. This checks them in fixed order:
		// activity first, then the view's context, then the stored context.
		if (activity != null) {
			return activity;
		} else if (view != null) {
			return view.getContext();
		} else {
			return context;
		}
	}

	// /////////////////////////////////
	// //////// Basic Public Methods
	// /////////////////////////////////

	/**
	 * Set target to load image into
	 * 
	 * @param view
	 * @return ImageBuilder
	 */
	public T setTarget(View view) {
		this.target = view;
		// Clears any options left from the previous target, so they do not carry over to the new
		// one.
		reset();
		return self();
	}

	/**
	 * Set image url to load
	 * 
	 * @param url
	 * @return ImageBuilder
	 */
	public T loadUrl(String url) {
		// Defaults are both caches on, width 0 and fallback id 0. The chain then adds no
		// placeholder, no animation, ratio 0, round 0 and no network URL.
		return loadUrlWithOptions(url, true, true, 0, 0);
	}

	/**
	 * Set image url to load with options
	 * 
	 * @param url
	 * @param memCache
	 * @param diskCache
	 * @param width
	 * @param fallbackId
	 * @return ImageBuilder
	 */
	public T loadUrlWithOptions(String url, boolean memCache,
			boolean diskCache, int width, int fallbackId) {
		return loadUrlWithPlaceholder(url, memCache, diskCache, width, fallbackId,
				null, 0);
	}

	/**
	 * Set image url to load with options
	 * 
	 * @param url
	 * @param memCache
	 * @param diskCache
	 * @param width
	 * @param fallbackId
	 * @param placeholderBmp
	 * @param animation
	 * @return ImageBuilder
	 */
	public T loadUrlWithPlaceholder(String url, boolean memCache,
			boolean diskCache, int width, int fallbackId,
			Bitmap placeholderBmp, int animation) {
		return loadUrlWithScale(url, memCache, diskCache, width, fallbackId,
				placeholderBmp, animation, 0.0F);
	}

	/**
	 * Set image url to load with options
	 * 
	 * @param url
	 * @param memCache
	 * @param diskCache
	 * @param width
	 * @param fallbackId
	 * @param placeholderBmp
	 * @param animation
	 * @param ratio
	 * @return ImageBuilder
	 */
	public T loadUrlWithScale(String url, boolean memCache,
			boolean diskCache, int width, int fallbackId, Bitmap placeholderBmp,
			int animation, float ratio) {
		return loadIntoTarget(url, memCache, diskCache, width, fallbackId,
				placeholderBmp, animation, ratio, 0, null);
	}

	protected T loadIntoTarget(String url, boolean memCache,
			boolean diskCache, int width, int fallbackId, Bitmap placeholderBmp,
			int animation, float ratio, int round, String networkUrl) {
		// If the target is not an ImageView, including when it is null, nothing is requested. The
		// options are then kept rather than reset.
		if (target instanceof ImageView) {
			// activity is null unless the Activity constructor was used. The context is supplied
			// separately through getContext.
			BitmapAjaxCallback.async(activity, getContext(),
					(ImageView) target, url, memCache, diskCache, width,
					fallbackId, placeholderBmp, animation, ratio, Float.MAX_VALUE,
					progress, null, policy, round, proxy, networkUrl);
			// Clearing here, after the request is handed off, keeps progress, policy and proxy
			// from applying to the next load.
			reset();
		}
		return self();
	}

	protected void reset() {
		progress = null;
		// Resets policy to 0, not to null, so a boxed value is always passed to async after the
		// first reset.
		policy = 0;
		proxy = null;
	}

	// /////////////////////////////////
	// //////// Other Public Methods
	// /////////////////////////////////

	public T showDialog(Dialog dialog) {
		if (dialog != null) {
			try {
				// The dialog is recorded only if show() returns without throwing. Any exception is
				// swallowed, and the builder is still returned.
				dialog.show();
				shownDialogs.put(dialog, null);
			} catch (Exception e) {
			}
		}
		return self();
	}

	public T dismissDialog(Dialog dialog) {
		if (dialog != null) {
			try {
				// Removing before dismissing drops the dialog from the map even if dismiss()
				// throws.
				shownDialogs.remove(dialog);
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
		return self();
	}

	/**
	 * Takes the width in dip and converts it for a positive value. This affects the current target
	 * and does nothing when there is none.
	 */
	public T setWidthDp(int width) {
		setTargetSize(true, width, true);
		return self();
	}
}
