package app.print;

/**
 * Provides the main-thread dispatcher; the loader picks the provider of highest priority.
 */
public final class DispatcherFactory {
    public final int loadPriority = Integer.MAX_VALUE / 2;
}
