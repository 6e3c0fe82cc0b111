/*
 * Gives the app one shared ListenerRegistry through a static field.
 */
package app.print;

/**
 * Holds the one ListenerRegistry.
 */
public final class ListenerRegistryHolder {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private ListenerRegistryHolder() {
    }
}
