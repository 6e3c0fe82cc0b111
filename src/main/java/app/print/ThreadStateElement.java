package app.print;

/**
 * A context element that sets per-thread state while its coroutine runs on a thread.
 */
public interface ThreadStateElement extends ContextKeyElement {
    /**
     * Installs the element's value on the current thread and returns the old one.
     */
    Object updateContext(CoroutineContext context);

    void restoreContext(CoroutineContext context, Object oldState);
}
