package app.print;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs blocks on dispatcher, at most parallelism at a time. Each worker is a TaskRunnable2 of
 * kind 4 that runs queued blocks until the queue is empty.
 */
public final class QueuedDispatcher extends CoroutineScopeMarker {
    public final CoroutineScopeMarker dispatcher;
    public final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final Object workerAllocationLock = new Object();
    private int runningWorkers;

    public QueuedDispatcher(CoroutineScopeMarker dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public CoroutineScopeMarker limitedParallelism(int parallelism) {
        PrintJobProcessor.checkParallelism(parallelism);
        if (parallelism >= this.parallelism) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Runnable task = enqueueAndObtain(block);
        if (task != null) {
            dispatcher.dispatch(this, new TaskRunnable2(4, this, task));
        }
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        Runnable task = enqueueAndObtain(block);
        if (task != null) {
            dispatcher.dispatchYield(this, new TaskRunnable2(4, this, task));
        }
    }

    /**
     * Queues block; when a worker may start, returns the first block for it.
     */
    private Runnable enqueueAndObtain(Runnable block) {
        queue.add(block);
        synchronized (workerAllocationLock) {
            if (runningWorkers >= parallelism) {
                return null;
            }
            runningWorkers++;
        }
        return pollTask();
    }

    /**
     * The next queued block for a worker, or null when the queue is empty; the worker then ends.
     */
    public Runnable pollTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (workerAllocationLock) {
                runningWorkers--;
                if (queue.isEmpty()) {
                    return null;
                }
                runningWorkers++;
            }
        }
    }

    @Override
    public String toString() {
        return dispatcher + ".limitedParallelism(" + parallelism + ')';
    }
}
