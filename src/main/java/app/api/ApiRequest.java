package app.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.evnevio.android.network.AppController;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a request to the webservice through Volley. The reply body reaches the listener's
 * onResponse(body, tag), a Volley error its onError(error). With no network the listener gets
 * onResponse(null, tag).
 */
public class ApiRequest {

	private final Context context;
	private final ApiResponseListener listener;

	public ApiRequest(Context context, ApiResponseListener listener) {
		// The application context is kept so that a request outliving its screen does not hold an
		// Activity. A null context stays null.
		this.context = context == null ? null : context.getApplicationContext();
		this.listener = listener;
	}

	/**
	 * A request without parameters; method is Volley's (0 GET, 1 POST).
	 */
	public void sendRequest(String url, String tag, int method) {
		sendRequest(url, tag, new HashMap<String, String>(), method);
	}

	/**
	 * A form request; null values are sent as empty strings.
	 */
	public void sendRequest(String url, final String tag, final Map<String, String> params, int method) {
		if (!isOnline(tag)) {
			return;
		}
		// Each reply carries this request's tag, so one listener can tell its requests apart.
		enqueue(new StringRequest(method, url, body -> listener.onResponse(body, tag), listener::onError) {
			@Override
			protected Map<String, String> getParams() {
				return withoutNulls(params);
			}
		}, tag);
	}

	/**
	 * A multipart/form-data request with text parameters and file parts.
	 */
	public void sendMultipartRequest(String url, final String tag, Map<String, String> params,
			Map<String, MultipartFile.FilePart> files, int method) {
		if (!isOnline(tag)) {
			return;
		}
		enqueue(new MultipartFile(method, url, withoutNulls(params), files,
				body -> listener.onResponse(body, tag), listener::onError), tag);
	}

	private boolean isOnline(String tag) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			return true;
		}
		ToastUtils.showToast(context, "No internet connection");
		// Listeners must accept a null body, because that is how they learn the request was never
		// sent.
		listener.onResponse(null, tag);
		return false;
	}

	private void enqueue(Request<String> request, String tag) {
		// One try, so a POST is never repeated behind the caller's back.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(request, tag);
	}

	/**
	 * Copies into a new map, so the caller's map is never changed. A null map gives an empty one.
	 */
	private static Map<String, String> withoutNulls(Map<String, String> params) {
		Map<String, String> values = new HashMap<>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				values.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
			}
		}
		return values;
	}
}
