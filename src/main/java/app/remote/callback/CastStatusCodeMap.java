/*
 * Holds the map that BundleMapReader.readIntMap builds from one Bundle entry, read once at
 * construction.
 */
package app.remote.callback;

import android.os.Bundle;

import com.google.android.gms.internal.cast.BundleMapReader;

import java.util.Map;

public class CastStatusCodeMap {
    private final Map statusCodeMap;

    public CastStatusCodeMap(Bundle bundle) {
        this.statusCodeMap = BundleMapReader.readIntMap(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }
}
