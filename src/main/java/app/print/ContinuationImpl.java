/*
 * A continuation with a fixed coroutine context that lazily asks that context's interceptor to
 * wrap it, and caches the result. intercepted creates the wrapper on first use. releaseIntercepted
 * hands it back to the interceptor and then marks the cache as released.
 */
package app.print;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuation {
    private final CoroutineContext _context;
    private transient Continuation intercepted;

    public ContinuationImpl(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        // Throws when no context was supplied, which happens when the one-argument constructor
        // received a null continuation.
        CoroutineContext coroutineContext = this._context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(InterceptorKey.INSTANCE);
            // With no interceptor, or one that returns null, the continuation intercepts to
            // itself.
            if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override // app.print.BaseContinuation
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        // Nothing is released when nothing was intercepted or the continuation intercepted to
        // itself.
        if (!(continuation == null || continuation == this)) {
            ContextKeyElement continuationInterceptor = getContext().get(InterceptorKey.INSTANCE);
            Intrinsics.checkNotNull(continuationInterceptor);
            ((ContinuationInterceptor) continuationInterceptor).releaseInterceptedContinuation(continuation);
        }
        // Set in every case. Since the sentinel is not null, a later intercepted() returns it
        // instead of asking the interceptor again.
        this.intercepted = Sentinel.RELEASED;
    }

    public ContinuationImpl(Continuation continuation) {
        this(continuation, continuation != null ? continuation.getContext() : null);
    }
}
