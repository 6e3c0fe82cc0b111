/*
 * Wraps a ResumeTarget so that a CoroutineHolder is cleared once a resume succeeds. Every call is
 * forwarded to the delegate except attemptResume. That method passes the delegate a CancelHandler
 * built from the holder and this wrapper in place of the caller's onCancellation. When the
 * delegate returns a non-null result, it resets the holder's updater field to null.
 */
package app.print;

public final class DelegatingContinuation implements ResumeTarget, SuspendedWaiter {
    public final ResumeTarget delegate;
    public final CoroutineHolder holder;

    public DelegatingContinuation(CoroutineHolder coroutineHolder, ResumeTarget resumeTarget) {
        this.holder = coroutineHolder;
        this.delegate = resumeTarget;
    }

    @Override
    public final void dispatchResume(Segment2 segment, int i) {
        this.delegate.dispatchResume(segment, i);
    }

    @Override
    public final boolean handleException(Throwable cause) {
        return this.delegate.handleException(cause);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final AdapterCallback attemptResume(Object obj, Invokable onCancellation) {
        // The value must be a UnitValue; any other type throws ClassCastException here.
        UnitValue value = (UnitValue) obj;
        // The caller's onCancellation is never forwarded; this handler, tied to the holder and
        // this wrapper, takes its place.
        CancelHandler cancelHandler = new CancelHandler(1, this.holder, this);
        AdapterCallback result = this.delegate.attemptResume(value, cancelHandler);
        if (result != null) {
            // 恢复成功后清除持有者
            CoroutineHolder.updater.set(this.holder, null);
        }
        return result;
    }

    @Override
    public final void completeResume(Object obj) {
        this.delegate.completeResume(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
