package app.print;

/**
 * Base of coroutine dispatchers: the interceptor that runs resumed continuations through
 * dispatch, for example on a thread pool or the main thread.
 */
public abstract class CoroutineScopeMarker implements ContinuationInterceptor {
    /**
     * Finds any dispatcher in a context, whatever its subclass.
     */
    public static final ContextKey Key = new ContextKey(InterceptorKey.INSTANCE, new AbstractWrapper() {
        @Override
        public Object invoke(Object element) {
            return element instanceof CoroutineScopeMarker ? element : null;
        }
    });

    /**
     * Runs block, later or on another thread.
     */
    public abstract void dispatch(CoroutineContext context, Runnable block);

    /**
     * Dispatches block after the tasks already waiting, to let them run first.
     */
    public void dispatchYield(CoroutineContext context, Runnable block) {
        dispatch(context, block);
    }

    /**
     * Whether resuming in context must go through dispatch rather than run in the current thread.
     * A dispatcher always dispatches unless a subclass knows better (the main dispatcher, when it
     * is already on the main thread).
     */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    /**
     * A view of this dispatcher that runs at most parallelism blocks at a time.
     */
    public CoroutineScopeMarker limitedParallelism(int parallelism) {
        PrintJobProcessor.checkParallelism(parallelism);
        return new QueuedDispatcher(this, parallelism);
    }

    @Override
    public final Continuation interceptContinuation(Continuation continuation) {
        return new Dispatched(this, continuation);
    }

    @Override
    public final void releaseInterceptedContinuation(Continuation continuation) {
        if (continuation instanceof Dispatched) {
            ((Dispatched) continuation).release();
        }
    }

    @Override
    public Removable getKey() {
        return InterceptorKey.INSTANCE;
    }

    /**
     * Also answers the key of any dispatcher class, through Key.
     */
    @Override
    public ContextKeyElement get(Removable key) {
        if (key instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) key;
            if (contextKey.topKey == getKey()) {
                return (ContextKeyElement) ((Invokable) contextKey.element).invoke(this);
            }
            return null;
        }
        return Strings.getElement(this, key);
    }

    @Override
    public CoroutineContext minusKey(Removable key) {
        if (key instanceof ContextKey) {
            ContextKey contextKey = (ContextKey) key;
            boolean matches = contextKey.topKey == getKey() && ((Invokable) contextKey.element).invoke(this) != null;
            return matches ? EmptyCoroutineContext2.INSTANCE : this;
        }
        return Strings.minusElementKey(this, key);
    }

    @Override
    public Object fold(Object initial, BinaryOperation operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * A continuation that resumes its delegate through dispatcher.
     */
    public static final class Dispatched extends TimedTask implements Continuation {
        public final CoroutineScopeMarker dispatcher;
        public final Continuation continuation;
        private Object pendingResult;
        private boolean pending;

        public Dispatched(CoroutineScopeMarker dispatcher, Continuation continuation) {
            super(0L, TaskMode.NON_BLOCKING);
            this.dispatcher = dispatcher;
            this.continuation = continuation;
        }

        @Override
        public CoroutineContext getContext() {
            return continuation.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            CoroutineContext context = getContext();
            if (!dispatcher.isDispatchNeeded(context)) {
                continuation.resumeWith(result);
                return;
            }
            synchronized (this) {
                pendingResult = result;
                pending = true;
            }
            timestamp = System.nanoTime();
            dispatcher.dispatch(context, this);
        }

        @Override
        public void run() {
            Object result;
            synchronized (this) {
                if (!pending) {
                    return;
                }
                result = pendingResult;
                pendingResult = null;
                pending = false;
            }
            continuation.resumeWith(result);
        }

        /**
         * Drops a result that has not run yet.
         */
        public synchronized void release() {
            pendingResult = null;
            pending = false;
        }

        @Override
        public String toString() {
            return "DispatchedContinuation[" + dispatcher + ", " + continuation + ']';
        }
    }
}
