// Stand-in for the Cast SDK's internal optional-value holder (play-services-cast is not served).
package com.google.android.gms.internal.cast;

public final class ValueHolder {
    private final Object value;

    private ValueHolder(Object value) {
        this.value = value;
    }

    public static ValueHolder of(Object value) {
        return new ValueHolder(value);
    }

    public Object get() {
        return value;
    }
}
