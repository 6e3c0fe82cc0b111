package app.print;

/**
 * The context element that wraps continuations, for example to resume them on another thread.
 * Its key is InterceptorKey.INSTANCE.
 */
public interface ContinuationInterceptor extends ContextKeyElement {
    Continuation interceptContinuation(Continuation continuation);

    /**
     * Called once a continuation returned by interceptContinuation has completed.
     */
    void releaseInterceptedContinuation(Continuation continuation);
}
