// Stand-in for Facebook's Audience Network ad SDK, which no registry serves here: it shows no ads,
// and initialising it does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
