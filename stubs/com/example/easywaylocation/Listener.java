// Stand-in for EasyWayLocation's listener (the library is not served).
package com.example.easywaylocation;

import android.location.Location;

public interface Listener {
    void locationOn();

    void currentLocation(Location location);

    void locationCancelled();
}
