/*
 * Bridges cancellation between a child handle and a CancellableJob, using the delegate supplied by
 * ProxyBase. It can be invoked as a function on a Throwable, which routes into cancel.
 */
package app.print;

public final class CancelHandler2 extends ProxyBase implements ChildCancelHandle {
    public final CancellableJob continuation;

    public CancelHandler2(CancellableJob continuation) {
        this.continuation = continuation;
    }

    @Override
    public boolean tryCancel(Throwable cause) {
        // Tries to resume the delegate with the cause and reports whether that succeeded.
        return getDelegate().tryResume(cause);
    }

    @Override
    public Object invoke(Object p1) {
        cancel((Throwable) p1);
        return UnitValue.INSTANCE;
    }

    @Override
    public void cancel(Throwable cause) {
        // The Throwable passed in is not used here; the job is told to cancel using the delegate
        // job itself.
        CancellableJob cont = getDelegate();
        this.continuation.cancelWith(cont);
    }

}
