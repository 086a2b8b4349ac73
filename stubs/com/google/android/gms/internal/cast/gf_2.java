// Stand-in for the Cast SDK's internal analytics logger (play-services-cast is not served): events
// are not sent anywhere.
package com.google.android.gms.internal.cast;

public final class gf_2 {
    private gf_2() {
    }

    public static void d(a9_2 event) {
    }
}
