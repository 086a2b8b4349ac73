// Stand-in for the Twitter Kit sign-in SDK, which no registry serves here: initialising it does
// nothing, and no Twitter service is reached.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    public static void initialize(Context context) {
    }
}
