package app.print;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

/**
 * Static helper that returns the Lifecycle of a LifecycleRegistryOwner.
 */
public abstract class LifecycleHelper {
    
    public static Lifecycle getLifecycle(LifecycleRegistryOwner owner) {
        return owner.getLifecycle();
    }
}
