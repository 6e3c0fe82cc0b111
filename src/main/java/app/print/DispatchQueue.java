/*
 * Queues TimedTask objects with enqueue and runs them one at a time on the caller's thread with
 * executeNext. acquire and release keep a packed use count and call shutdown when the count falls
 * to zero. Subclasses supply the thread, the next delay and shutdown itself, and delayed work goes
 * to DefaultDispatcher.
 */
package app.print;

import kotlin.collections.ArrayDeque;

public abstract class DispatchQueue extends CoroutineScopeMarker {

    public static final int INITIAL_STATE = 0;

    // The high 32 bits count "clean" users, the low bits all others.
    public long useCount;

    public ArrayDeque queue;

    public boolean shared;

    public final void enqueue(TimedTask task) {
        ArrayDeque taskQueue = this.queue;
        if (taskQueue == null) {
            taskQueue = new ArrayDeque();
            this.queue = taskQueue;
        }
        taskQueue.addLast(task);
    }

    public abstract Thread getThread();

    public abstract void shutdown();

    /**
     * Returns false when no queue exists yet or the queue is empty; otherwise it removes the head
     * task, runs it and returns true.
     */
    public final boolean executeNext() {
        TimedTask task;
        ArrayDeque taskQueue = this.queue;
        if (taskQueue != null) {
            if (taskQueue.isEmpty()) {
                taskQueue = null;
            }
            task = taskQueue != null ? (TimedTask) taskQueue.removeFirst() : null;
        } else {
            task = null;
        }
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }

    public abstract long nextDelay();

    /**
     * A clean release subtracts 2^32 and any other release subtracts 1. Example: one clean and two
     * other acquires give 4294967298, and releasing all three brings the count to 0. shutdown runs
     * only if a non-clean acquire has set shared.
     */
    public final void release(boolean clean) {
        this.useCount -= clean ? 4294967296L : 1L;
        if (this.useCount <= 0 && this.shared) {
            shutdown();
        }
    }

    public void scheduleDelayed(long time, DelayedTask delayedTask) {
        DefaultDispatcher.INSTANCE.schedule(time, delayedTask);
    }

    /**
     * shared is set by the first non-clean acquire and is never cleared here, so release never
     * shuts down a queue used only by clean users.
     */
    public final void acquire(boolean clean) {
        this.useCount = (clean ? 4294967296L : 1L) + this.useCount;
        if (clean) {
            return;
        }
        this.shared = true;
    }

    @Override // app.print.CoroutineScopeMarker
    public final CoroutineScopeMarker limitedParallelism(int parallelism) {
        PrintJobProcessor.checkParallelism(parallelism);
        return this;
    }
}
