package app.print;

/**
 * A heap that holds delayed tasks.
 */
public interface HeapNode {
    boolean remove(DelayedTask task);
}
