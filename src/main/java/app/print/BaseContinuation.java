package app.print;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the continuations of suspend functions: resumeWith runs invokeSuspend and hands its
 * outcome on to the completion, looping instead of recursing through nested frames.
 */
public abstract class BaseContinuation implements Continuation, CallerFrame, Serializable {
    public final Continuation completion;

    public BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    public final Continuation getCompletion() {
        return completion;
    }

    public abstract Object invokeSuspend(Object result);

    /**
     * A new instance of this suspend lambda for the receiver value, resuming completion; each
     * lambda that can be started anew overrides it.
     */
    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /**
     * Called after invokeSuspend has completed. Without an interceptor there is nothing to release,
     * and a restricted continuation must not run under one.
     */
    public void releaseIntercepted() {
        if (getContext().get(InterceptorKey.INSTANCE) != null) {
            throw new IllegalStateException("A continuation without interception runs under an interceptor: " + this);
        }
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        Object param = result;
        while (true) {
            Continuation completion = current.completion;
            Intrinsics.checkNotNull(completion);
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSupport.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable exception) {
                outcome = ResultFailures.create(exception);
            }
            current.releaseIntercepted();
            if (!(completion instanceof BaseContinuation)) {
                completion.resumeWith(outcome);
                return;
            }
            current = (BaseContinuation) completion;
            param = outcome;
        }
    }

    @Override
    public CallerFrame getCallerFrame() {
        return completion instanceof CallerFrame ? (CallerFrame) completion : null;
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
