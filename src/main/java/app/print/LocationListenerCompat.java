package app.print;

import android.location.LocationListener;

/**
 * androidx.core.location.LocationListenerCompat (core 1.7; not in core 1.5.0): a LocationListener
 * whose provider and status hooks default to doing nothing (their bodies are in LocationListeners).
 */
public interface LocationListenerCompat extends LocationListener {
}
