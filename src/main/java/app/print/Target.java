package app.print;

/**
 * The object an IndexedRef points into.
 */
public interface Target {
}
