package app.print;

/**
 * The owner of a TouchPoint's buffers.
 */
public interface TouchTarget {
}
