package app.print;

/**
 * Something that can be released, for example a scheduled task.
 */
public interface Disposer {
    void dispose();
}
