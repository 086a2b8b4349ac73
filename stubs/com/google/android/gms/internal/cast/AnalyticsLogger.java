// Stand-in for the Cast SDK's internal analytics logger (play-services-cast is not served): events
// are not sent anywhere.
package com.google.android.gms.internal.cast;

public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void log(AnalyticsEvent event) {
    }
}
