package app.print;

/**
 * A suspended caller that can be resumed once, or cancelled.
 */
public interface ResumeTarget extends Continuation, SuspendedWaiter {
    /**
     * Claims the resumption with value; returns the token for completeResume, or null when the
     * caller was resumed or cancelled already. onCancellation runs if it is cancelled later.
     */
    AdapterCallback attemptResume(Object value, Invokable onCancellation);

    void completeResume(Object token);

    /**
     * Cancels the caller with cause; false when it was resumed or cancelled already.
     */
    boolean handleException(Throwable cause);

    /**
     * Cancelling the caller cleans the given cell of segment.
     */
    void dispatchResume(Segment2 segment, int index);

    @Override
    default void onSegment(Segment2 segment, int index) {
        dispatchResume(segment, index);
    }

    /**
     * Resumes with Unit: at once in this thread when the caller runs on dispatcher, else through
     * the caller's own interceptor.
     */
    default void handle(CoroutineScopeMarker dispatcher) {
        ContinuationInterceptor interceptor = (ContinuationInterceptor) getContext().get(InterceptorKey.INSTANCE);
        Continuation target = interceptor == null || interceptor == dispatcher ? this : interceptor.interceptContinuation(this);
        target.resumeWith(UnitValue.INSTANCE);
    }
}
