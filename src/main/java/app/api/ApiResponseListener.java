package app.api;

import com.android.volley.VolleyError;

public interface ApiResponseListener {
	public void onResponse(VolleyError apiError);
	public void onFailure(String response, String tag);
}
