package app.print;

/**
 * Something that can be cancelled by a failing child or by its cancelled parent.
 */
public interface CancellableJob {
    /**
     * A child failed with cause; true when this takes care of it.
     */
    boolean tryResume(Throwable cause);

    /**
     * Cancels this because parent was cancelled.
     */
    void cancelWith(CancellableJob parent);
}
