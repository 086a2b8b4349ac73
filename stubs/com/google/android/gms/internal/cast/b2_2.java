// Stand-in for the Cast SDK's internal optional-value holder (play-services-cast is not served).
package com.google.android.gms.internal.cast;

public final class b2_2 {
    private final Object value;

    private b2_2(Object value) {
        this.value = value;
    }

    public static b2_2 b(Object value) {
        return new b2_2(value);
    }

    public Object a() {
        return value;
    }
}
