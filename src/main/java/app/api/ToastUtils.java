package app.api;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * Function to display toasts
	 * 
	 * @param message message to display
	 */
	public static void showToast(Context ctx, String message) {
		// Toasts need a Looper thread, normally the main thread.
		Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}
}
