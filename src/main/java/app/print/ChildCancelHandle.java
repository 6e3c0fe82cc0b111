package app.print;

/**
 * The link from a parent to a child: each side can cancel the other.
 */
public interface ChildCancelHandle {
    /**
     * The child failed with cause; true when the parent takes care of it.
     */
    boolean tryCancel(Throwable cause);

    /**
     * The parent is cancelled with cause.
     */
    void cancel(Throwable cause);
}
