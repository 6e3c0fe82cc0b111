/*
 * Continuation that keeps a coroutine context and its saved thread state in a thread-local slot,
 * so completing it can put the thread back before the wrapped delegate resumes. The constructor
 * fills the slot when the delegate's context lacks the scope marker. completeDirect restores from
 * the slot and clears it, and tryRestoreContext clears it and reports whether it was already
 * empty.
 */
package app.print;

public final class ThreadLocalDispatchContinuation extends ResumableContinuation {
    /**
     * Set once a context has been saved and never reset, so later checks still see true.
     */
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal threadLocal = new ThreadLocal();

    public ThreadLocalDispatchContinuation(Continuation continuation,
                                           CoroutineContext coroutineContext) {
        // The undispatched marker (EmptyCoroutineContext.INSTANCE) is added only when absent, so
        // the context holds it once.
        super(continuation, coroutineContext.get(EmptyCoroutineContext.INSTANCE) == null
                ? coroutineContext.plus(EmptyCoroutineContext.INSTANCE)
                : coroutineContext);
        if (!(continuation.getContext()
                .get(InterceptorKey.INSTANCE) instanceof CoroutineScopeMarker)) {
            // Updating and then restoring at once captures the state value while leaving the
            // thread as it was.
            Object globalState =
                    ArgChecks.updateThreadContext(coroutineContext, null);
            ArgChecks.restoreThreadContext(coroutineContext,
                    globalState);
            setupThreadLocal(coroutineContext, globalState);
        }
    }

    public final boolean tryRestoreContext() {
        // Returns false only when a context was saved and this thread's slot is now empty.
        boolean cleared = this.threadLocalIsSet && this.threadLocal.get() == null;
        this.threadLocal.remove();
        return !cleared;
    }

    public final void setupThreadLocal(CoroutineContext coroutineContext, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new SavedContext(coroutineContext, obj));
    }

    @Override
    public final void completeDirect(Object obj) {
        if (this.threadLocalIsSet) {
            SavedContext saved = (SavedContext) this.threadLocal.get();
            if (saved != null) {
                ArgChecks.restoreThreadContext((CoroutineContext) saved.context,
                        saved.state);
            }
            // Clearing after the restore keeps a second completion from restoring again.
            this.threadLocal.remove();
        }
        obj = ResultUtils2.unwrapState(obj);
        Continuation continuation = this.delegate;
        CoroutineContext context = continuation.getContext();
        Object globalState =
                ArgChecks.updateThreadContext(context, null);
        // A completion is looked up only when the update installed thread elements.
        ThreadLocalDispatchContinuation coreContinuation = globalState !=
                ArgChecks.NO_THREAD_ELEMENTS
                ? ColorUtils2.findUndispatchedCompletion(continuation, context, globalState) : null;
        try {
            this.delegate.resumeWith(obj);
        } finally {
            // The context is restored unless a found completion reports that its slot was already
            // emptied.
            if (coreContinuation != null && !coreContinuation.tryRestoreContext()) {
            } else {
                ArgChecks.restoreThreadContext(context, globalState);
            }
        }
    }
}
