package app.print;

/**
 * The sending side of a channel.
 */
public interface ViewContract {
    /**
     * Suspends while the channel has no room for element.
     */
    Object send(Object element, Continuation continuation);

    /**
     * Returns false when the channel was closed already.
     */
    boolean close(Throwable cause);
}
