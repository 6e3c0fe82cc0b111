package app.print;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

/**
 * An event loop on one thread: dispatched blocks run in order, delayed tasks when their time
 * comes. processNextEvent runs one of them and tells how long the thread may park.
 */
public abstract class HeapState extends DispatchQueue {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(HeapState.class, Object.class, "_delayed");
    public static final AtomicIntegerFieldUpdater doneUpdater = AtomicIntegerFieldUpdater.newUpdater(HeapState.class, "_isCompleted");

    private volatile Object _delayed;
    private volatile int _isCompleted;
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        enqueueTask(block);
    }

    /**
     * Queues task for this loop's thread; once the loop has shut down, the default loop runs it.
     */
    public final void enqueueTask(Runnable task) {
        if (doneUpdater.get(this) != 0) {
            DefaultDispatcher.INSTANCE.enqueueTask(task);
            return;
        }
        tasks.add(task);
        unpark();
    }

    /**
     * Schedules task at its nanoTime; now is the current nanoTime.
     */
    public final void schedule(long now, DelayedTask task) {
        if (doneUpdater.get(this) != 0) {
            scheduleDelayed(now, task);
            return;
        }
        TaskHeap heap = (TaskHeap) updater.get(this);
        if (heap == null) {
            updater.compareAndSet(this, null, new TaskHeap(now));
            heap = (TaskHeap) updater.get(this);
        }
        switch (task.scheduleWith(now, heap, this)) {
            case 0:
                // A new first task may be due before the thread's current park ends.
                if (heap.peek() == task) {
                    unpark();
                }
                break;
            case 1:
                scheduleDelayed(now, task);
                break;
            default:
                // The task was disposed before it could be scheduled.
                break;
        }
    }

    @Override
    public long nextDelay() {
        if (!tasks.isEmpty()) {
            return 0L;
        }
        TaskHeap heap = (TaskHeap) updater.get(this);
        DelayedTask next = heap != null ? heap.peek() : null;
        if (next == null) {
            return Long.MAX_VALUE;
        }
        return Math.max(0L, next.nanoTime - System.nanoTime());
    }

    /**
     * Runs one unconfined task, due delayed task or dispatched block; returns 0 after running one,
     * else how long nothing is due (Long.MAX_VALUE when nothing is waiting).
     */
    public long processNextEvent() {
        if (executeNext()) {
            return 0L;
        }
        TaskHeap heap = (TaskHeap) updater.get(this);
        if (heap != null) {
            long now = System.nanoTime();
            DelayedTask due;
            while ((due = heap.pollDue(now)) != null) {
                tasks.add(due);
            }
        }
        Runnable task = tasks.poll();
        if (task != null) {
            task.run();
            return 0L;
        }
        return nextDelay();
    }

    /**
     * Runs what is queued, then hands the delayed tasks left to the default loop.
     */
    @Override
    public void shutdown() {
        doneUpdater.set(this, 1);
        long next;
        do {
            next = processNextEvent();
        } while (next <= 0L);
        TaskHeap heap = (TaskHeap) updater.getAndSet(this, null);
        if (heap != null && this != DefaultDispatcher.INSTANCE) {
            long now = System.nanoTime();
            DelayedTask task;
            while ((task = heap.poll()) != null) {
                DefaultDispatcher.INSTANCE.schedule(now, task);
            }
        }
    }

    /**
     * Wakes the loop's thread when called from another thread.
     */
    public final void unpark() {
        Thread thread = getThread();
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }
}
