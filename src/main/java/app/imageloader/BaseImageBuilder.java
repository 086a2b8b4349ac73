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

	protected View target;
	protected Object tag;
	private HttpHost transformation;
	private Integer placeholder;
	private Context context;
	private Activity activity;
	private View view;

	private static WeakHashMap<Dialog, Void> shownDialogs = new WeakHashMap<Dialog, Void>();

	public BaseImageBuilder(View view2) {
		this.view = view2;
		this.target = this.view;
	}

	public BaseImageBuilder(Context context2) {
		this.context = context2;
	}

	public BaseImageBuilder(Activity activity2) {
		this.activity = activity2;
	}

	// /////////////////////////// Image Loading //////////////////////////////////

	private T self() {
		@SuppressWarnings("unchecked")
		T instance = (T) this;
		return instance;
	}

	private void setTargetSize(boolean width, int size, boolean check) {
		if (target != null) {
			ViewGroup.LayoutParams params = target.getLayoutParams();
			Context context = getContext();
			int size2 = (size <= 0 ? size : check ? AQUtility.dip2pixel(
					context, size) : size);
			if (width == true) {
				params.width = size2;
			} else {
				params.height = size2;
			}
			target.setLayoutParams(params);
		}
	}

	public Context getContext() {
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
		return loadUrlWithOptions(url, true, true, 0, 0);
	}

	/**
	 * Set image url to load with options
	 * 
	 * @param url
	 * @param memCache
	 * @param diskCache
	 * @param width
	 * @param height
	 * @return ImageBuilder
	 */
	public T loadUrlWithOptions(String url, boolean memCache,
			boolean diskCache, int width, int height) {
		return loadUrlWithPlaceholder(url, memCache, diskCache, width, height,
				null, 0);
	}

	/**
	 * Set image url to load with options
	 * 
	 * @param url
	 * @param memCache
	 * @param diskCache
	 * @param width
	 * @param height
	 * @param placeholderBmp
	 * @param defaultImg
	 * @return ImageBuilder
	 */
	public T loadUrlWithPlaceholder(String url, boolean memCache,
			boolean diskCache, int width, int height,
			Bitmap placeholderBmp, int defaultImg) {
		return loadUrlWithScale(url, memCache, diskCache, width, height,
				placeholderBmp, defaultImg, 0.0F);
	}

	/**
	 * Set image url to load with options
	 * 
	 * @param url
	 * @param memCache
	 * @param diskCache
	 * @param width
	 * @param height
	 * @param placeholderBmp
	 * @param defaultImg
	 * @param scale
	 * @return ImageBuilder
	 */
	public T loadUrlWithScale(String url, boolean memCache,
			boolean diskCache, int width, int height, Bitmap placeholderBmp,
			int defaultImg, float scale) {
		return loadIntoTarget(url, memCache, diskCache, width, height,
				placeholderBmp, defaultImg, scale, 0, null);
	}

	protected T loadIntoTarget(String url, boolean memCache,
			boolean diskCache, int width, int height, Bitmap placeholderBmp,
			int defaultImg, float scale, int loaderResId, String tag2) {
		if (target instanceof ImageView) {
			BitmapAjaxCallback.async(activity, getContext(),
					(ImageView) target, url, memCache, diskCache, width,
					height, placeholderBmp, defaultImg, scale, Float.MAX_VALUE,
					tag, null, placeholder, loaderResId, transformation, tag2);
			reset();
		}
		return self();
	}

	protected void reset() {
		tag = null;
		placeholder = 0;
		transformation = null;
	}

	// /////////////////////////////////
	// //////// Other Public Methods
	// /////////////////////////////////

	public T showDialog(Dialog dialog) {
		if (dialog != null) {
			try {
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
				shownDialogs.remove(dialog);
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
		return self();
	}

	public T setWidthDp(int width) {
		setTargetSize(true, width, true);
		return self();
	}
}
