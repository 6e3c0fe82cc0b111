package app.print;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A coroutine: a job that completes when its body resumes it with a result. While it runs, its
 * state is its handler list (a TrueResult, or a FixedResult before it starts); afterwards it is
 * the result, or a FailureResult2.
 */
public abstract class Continuation2 implements Continuation, CoroutineScope, Job, CancellableJob {
    private static final AtomicReferenceFieldUpdater<Continuation2, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(Continuation2.class, Object.class, "state");

    public final CoroutineContext parentContext;
    public final CoroutineContext context;
    private volatile Object state;
    private volatile Throwable cancelCause;

    public Continuation2(CoroutineContext parentContext, boolean active) {
        this.parentContext = parentContext;
        this.state = active ? new TrueResult() : new FixedResult(new TrueResult());
        this.context = parentContext.plus(this);
    }

    public final Object getState() {
        return state;
    }

    private static boolean isIncomplete(Object state) {
        return state instanceof IncompleteState || state instanceof ResultHolder;
    }

    private static TrueResult handlers(Object state) {
        return state instanceof ResultHolder ? ((ResultHolder) state).getResult() : ((IncompleteState) state).getList();
    }

    /**
     * Moves a coroutine created inactive to active; false when it was started already.
     */
    public final boolean start() {
        Object current = state;
        return current instanceof ResultHolder && stateUpdater.compareAndSet(this, current, ((ResultHolder) current).getResult());
    }

    @Override
    public boolean isActive() {
        Object current = state;
        return current instanceof IncompleteState && ((IncompleteState) current).isActive() && cancelCause == null;
    }

    /**
     * The exception this was cancelled or failed with, or null.
     */
    public final Throwable getCancellationCause() {
        Object current = state;
        return current instanceof FailureResult2 ? ((FailureResult2) current).cause : cancelCause;
    }

    /**
     * Adds handler, to be called when this completes; at once when it has completed.
     */
    public final void invokeOnCompletion(CompletionBase handler) {
        handler.job = this;
        Object current = state;
        if (isIncomplete(current)) {
            handlers(current).addLast(handler);
            if (isIncomplete(state) || !handler.remove()) {
                return;
            }
        }
        handler.onException(getCancellationCause());
    }

    /**
     * Sets the final state and runs the handlers; false when this had completed already.
     */
    public final boolean complete(Object finalState) {
        if (isIncomplete(finalState)) {
            finalState = new ResultValue(finalState);
        }
        Object current;
        do {
            current = state;
            if (!isIncomplete(current)) {
                return false;
            }
        } while (!stateUpdater.compareAndSet(this, current, finalState));
        Throwable cause = finalState instanceof FailureResult2 ? ((FailureResult2) finalState).cause : cancelCause;
        TrueResult list = handlers(current);
        // Whoever unlinks a handler runs it, so a handler added meanwhile runs once.
        ListItem node = list.getNextNode();
        while (node != list) {
            ListItem following = node.getNextNode();
            if (node instanceof CompletionBase && node.remove()) {
                ((CompletionBase) node).onException(cause);
            }
            node = following;
        }
        return true;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    /**
     * The body of the coroutine completed with result.
     */
    @Override
    public final void resumeWith(Object result) {
        Object finalState = result instanceof ErrorResult ? new FailureResult2(((ErrorResult) result).exception) : result;
        if (!complete(finalState)) {
            throw new IllegalStateException("Job " + this + " is already complete, but is being completed with " + result);
        }
        completeDirect(state);
    }

    /**
     * Runs after the body resumed this with its final state; by default the same as after any
     * completion.
     */
    public void completeDirect(Object state) {
        completeCaller(state);
    }

    /**
     * Runs after this completed; by default reports a failure.
     */
    public void completeCaller(Object state) {
        onCompleted(state);
    }

    /**
     * Reports a failure other than a cancellation to handleError.
     */
    public void onCompleted(Object state) {
        if (state instanceof FailureResult2) {
            Throwable cause = ((FailureResult2) state).cause;
            if (!(cause instanceof CancellationException)) {
                handleError(cause);
            }
        }
    }

    /**
     * Handles an exception this failed with; by default it goes to the parent job, and the result
     * tells whether one took it.
     */
    public boolean handleError(Throwable exception) {
        ContextKeyElement parent = parentContext.get(EncodableDefaults.INSTANCE);
        return parent instanceof CancellableJob && ((CancellableJob) parent).tryResume(exception);
    }

    /**
     * True for a coroutine that is the frame of its caller, as scoped coroutines are.
     */
    public boolean isResumable() {
        return this instanceof CallerFrame;
    }

    private boolean cancelImpl(Throwable cause) {
        if (!isIncomplete(state)) {
            return false;
        }
        if (cancelCause == null) {
            cancelCause = cause;
        }
        return true;
    }

    @Override
    public void cancel(CancellationException cause) {
        cancelImpl(cause != null ? cause : new CancellationException("Job was cancelled"));
    }

    /**
     * A child failed: a cancellation is expected and taken; other exceptions cancel this.
     */
    @Override
    public boolean tryResume(Throwable cause) {
        return cause instanceof CancellationException || cancelImpl(cause);
    }

    @Override
    public void cancelWith(CancellableJob parent) {
        Throwable cause = parent instanceof Continuation2 ? ((Continuation2) parent).getCancellationCause() : null;
        cancelImpl(cause != null ? cause : new CancellationException("Parent job is cancelled"));
    }

    @Override
    public Removable getKey() {
        return EncodableDefaults.INSTANCE;
    }

    @Override
    public ContextKeyElement get(Removable key) {
        return Strings.getElement(this, key);
    }

    @Override
    public Object fold(Object initial, BinaryOperation operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(Removable key) {
        return Strings.minusElementKey(this, key);
    }

    @Override
    public String toString() {
        Object current = state;
        String stateText = isIncomplete(current) ? (isActive() ? "Active" : cancelCause != null ? "Cancelling" : "New")
                : current instanceof FailureResult2 ? "Cancelled" : "Completed";
        return getClass().getSimpleName() + '{' + stateText + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
