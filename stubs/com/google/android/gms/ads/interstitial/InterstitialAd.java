// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served): no ad service is
// reached and no ad is ever shown; every load reports a failed load (no fill), so callers open their
// content directly.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /**
     * Fails within this call; Google Mobile Ads answers later.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        // 3: no fill
        loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
