/*
 * Continuation whose completion is guarded by an int decision that starts at 0 and changes only
 * through a static AtomicIntegerFieldUpdater; completeCaller simply defers to completeDirect.
 */
package app.print;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SafeContinuation extends ResumableContinuation {
    public static final AtomicIntegerFieldUpdater decisionUpdater;
    private volatile int _decision$volatile;

    @Override
    public final void completeCaller(Object obj) {
        completeDirect(obj);
    }

    // State 0 moves to 2; state 1 resumes through the intercepted delegate; any other state fails.
    @Override
    public final void completeDirect(Object obj) {
        int decision;
        // The loop retries when another thread changes the decision between the read and
        // compareAndSet.
        do {
            decision = decisionUpdater.get(this);
            if (decision == 0) {
            } else if (decision != 1) {
                throw new IllegalStateException("Already resumed");
            } else {
                Continuation intercepted = Logger.intercepted(this.delegate);
                // Wraps the value as a result and resumes the intercepted form of the delegate.
                ObjectAllocatorBase.resumeCancellable(ResultUtils2.toResult(obj), intercepted);
                return;
            }
        } while (!decisionUpdater.compareAndSet(this, decision, 2));
    }

    static {
        // newUpdater needs the exact name of a volatile int field, so renaming _decision$volatile
        // makes this static initializer throw.
        AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(SafeContinuation.class, "_decision$volatile");
        decisionUpdater = updater;
    }

    public SafeContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
