/*
 * Static helpers for a LocationListenerCompat: a batch of locations is delivered one at a time,
 * and the provider and status callbacks take their arguments and do nothing.
 */
package app.print;

import android.location.Location;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

import java.util.List;

public abstract class LocationListeners {
    /**
     * Calls onLocationChanged once per element, in list order; each element must be a Location or
     * the cast throws, and an empty list delivers nothing.
     */
    public static void dispatchLocations(final LocationListenerCompat listener, final List list) {
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            listener.onLocationChanged((Location) list.get(i));
        }
    }

    public static void onProviderEnabled(final LocationListenerCompat locationListenerCompat, final String s) {
    }

    public static void onProviderDisabled(final LocationListenerCompat locationListenerCompat, final String s) {
    }

    public static void onProviderStatus(final LocationListenerCompat locationListenerCompat, final int n) {
    }

    public static void onStatusChanged(final LocationListenerCompat locationListenerCompat, final String s, final int n, final Bundle bundle) {
    }
}
