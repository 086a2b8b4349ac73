// Stand-in for the Cast SDK's internal analytics event names (play-services-cast is not served).
package com.google.android.gms.internal.cast;

public enum AnalyticsEvent {
    INSTRUCTIONS_VIEW
}
