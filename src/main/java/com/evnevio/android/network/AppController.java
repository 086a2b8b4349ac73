/*
 * Application subclass that, on start, records itself as a static singleton and initialises the
 * Audience Network, Facebook and Twitter SDKs. It also owns one lazily created Volley request
 * queue, through which addToRequestQueue sends requests after tagging them.
 */
package com.evnevio.android.network;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.twitter.sdk.android.core.Twitter;

import androidx.multidex.MultiDex;

public class AppController extends Application {
    /**
     * The constant TAG.
     */
    public static final String TAG = "AppController";

    private RequestQueue requestQueue;
    private static AppController instance;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * Returns null until onCreate has run, because instance is assigned only there.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so each queued request carries a tag that can
        // later be used to cancel it.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }


    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance = this;
        appContext = this;
        AudienceNetworkAds.initialize(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        Twitter.initialize(this);
    }

}
