// Stand-in for the EasyWayLocation helper (the library is not served): with a location permission
// granted it hands the listener the last known fix and then the updates of the framework's
// LocationManager; without one, or with no provider on, the listener hears locationCancelled.
package com.example.easywaylocation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class EasyWayLocation {
    private static final long UPDATE_INTERVAL_MS = 10000;

    private final Context context;
    private final boolean requireFineGps;
    private final Listener listener;
    private final LocationManager locationManager;
    private final LocationListener updates;

    public EasyWayLocation(Context context, boolean requireFineGps, Listener listener) {
        this.context = context;
        this.requireFineGps = requireFineGps;
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.currentLocation(location);
            }

            // Older framework versions have these without a default body.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            listener.locationCancelled();
            return;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(requireFineGps ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) {
            listener.locationCancelled();
            return;
        }
        listener.locationOn();
        Location lastKnown = locationManager.getLastKnownLocation(provider);
        if (lastKnown != null) {
            listener.currentLocation(lastKnown);
        }
        locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, 0, updates, Looper.getMainLooper());
    }

    public void endUpdates() {
        locationManager.removeUpdates(updates);
    }

    /** The result of the location settings screen: on → start again, otherwise cancelled. */
    public void onActivityResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            startLocation();
        } else {
            listener.locationCancelled();
        }
    }
}
