// Stand-in for the Cast SDK's internal bundle reader (play-services-cast is not served): the int
// map stored as a Bundle under a key.
package com.google.android.gms.internal.cast;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class BundleMapReader {
    private BundleMapReader() {
    }

    /** Null when the bundle holds no map under the key. */
    public static Map<Integer, Integer> readIntMap(Bundle bundle, String key) {
        Bundle map = bundle.getBundle(key);
        if (map == null) {
            return null;
        }
        Map<Integer, Integer> result = new HashMap<>();
        for (String k : map.keySet()) {
            result.put(Integer.valueOf(k), map.getInt(k));
        }
        return result;
    }
}
