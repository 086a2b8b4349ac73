package app.api;

import t2.ApiError;

public interface ApiResponseListener {
	public void onResponse(ApiError apiError);
	public void onFailure(String errMsg, String tag);
}
