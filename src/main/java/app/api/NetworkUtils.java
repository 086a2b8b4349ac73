/*
 * Reports whether the device has a connected Wi-Fi or mobile network by asking the system
 * ConnectivityManager on each call. The manager, both NetworkInfo results and the answer are kept
 * in static fields, so every call overwrites the values left by the previous call.
 */
package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Check Internet Connectivity
 * 
 */
public class NetworkUtils {

	static ConnectivityManager connectivityManager;
	static NetworkInfo wifiInfo, mobileInfo;
	private static boolean connected = false;

	public static boolean isNetworkAvailable(Context ctx) {
		connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		wifiInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		mobileInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		try {
			// Either network type is enough. A null NetworkInfo, which a device without that
			// network type returns, counts as not connected.
			connected = (wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected());
			return connected;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return connected;
	}
}
