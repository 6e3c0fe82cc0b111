package app.print;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The dispatcher of the shared worker pool.
 */
public final class SchedulerDispatcher extends CoroutineScopeMarker {
    public final Scheduler scheduler;
    private final String schedulerName;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.scheduler = new Scheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
        this.schedulerName = schedulerName;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        scheduler.dispatch(block, TaskMode.NON_BLOCKING, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        scheduler.dispatch(block, TaskMode.NON_BLOCKING, true);
    }

    @Override
    public String toString() {
        return schedulerName;
    }

    /**
     * A pool of daemon worker threads, named after the scheduler.
     */
    public static final class Scheduler {
        private final ThreadPoolExecutor executor;

        public Scheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, final String schedulerName) {
            final AtomicInteger workers = new AtomicInteger();
            ThreadFactory factory = runnable -> {
                Thread thread = new Thread(runnable, schedulerName + "-worker-" + workers.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            };
            this.executor = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize),
                    idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>(), factory);
            this.executor.allowCoreThreadTimeOut(true);
        }

        /**
         * Runs block on a worker. A task records when it was submitted and its mode; a tail
         * dispatch only reorders a worker's own queue in a work-stealing pool, and this pool has
         * one shared queue.
         */
        public void dispatch(Runnable block, TaskMode mode, boolean tailDispatch) {
            if (block instanceof TimedTask) {
                TimedTask task = (TimedTask) block;
                task.timestamp = System.nanoTime();
                task.callback = mode;
            }
            executor.execute(block);
        }
    }
}
