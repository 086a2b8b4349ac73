/*
 * Callback pair through which callers receive a Volley failure or a response body with its tag.
 */
package app.api;

import com.android.volley.VolleyError;

public interface ApiResponseListener {
	public void onError(VolleyError apiError);
	public void onResponse(String response, String tag);
}
