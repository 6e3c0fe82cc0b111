package app.print;

/**
 * A sequence that can skip its first elements without iterating them.
 */
public interface IterableMarker extends PageIterable {
    PageIterable childAt(int index);
}
