package app.print;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * A dispatcher that runs blocks on an executor.
 */
public final class ExecutorDispatcher extends KeyedCloseable {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    /**
     * A block the executor rejects cancels the job of context and runs on the shared pool.
     */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        try {
            executor.execute(block);
        } catch (RejectedExecutionException e) {
            ContextKeyElement job = context.get(EncodableDefaults.INSTANCE);
            if (job instanceof Job) {
                CancellationException cause = new CancellationException("The task was rejected");
                cause.initCause(e);
                ((Job) job).cancel(cause);
            }
            DefaultSchedulers.instance.dispatch(context, block);
        }
    }

    /**
     * Shuts the executor down when it is an ExecutorService.
     */
    @Override
    public void close() {
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExecutorDispatcher && ((ExecutorDispatcher) other).executor == executor;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(executor);
    }

    @Override
    public String toString() {
        return executor.toString();
    }
}
