/*
 * Builds the single shared ObserverRegistry at class initialization; no instances exist.
 */
package app.print;

/**
 * Holds the one ObserverRegistry.
 */
public final class ObserverRegistryHolder {
    public static final ObserverRegistry INSTANCE = new ObserverRegistry();

    private ObserverRegistryHolder() {
    }
}
