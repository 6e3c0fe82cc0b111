package app.print;

/**
 * A handler that PriorityHandler orders after its priority.
 */
public interface Handler2 {
    /**
     * Negative, zero or positive as this handler sorts before, with or after other.
     */
    int compareWith(Handler2 other);
}
