package app.print;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * The shared event loop for delayed tasks and for work handed over by loops that shut down. Its
 * daemon thread starts on demand and ends after a second without work.
 */
public final class DefaultDispatcher extends HeapState implements Runnable {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();
    private static final long KEEP_ALIVE_NANOS = TimeUnit.MILLISECONDS.toNanos(1000L);

    private Thread thread;

    private DefaultDispatcher() {
    }

    @Override
    public synchronized Thread getThread() {
        if (thread == null) {
            thread = new Thread(this, "kotlinx.coroutines.DefaultExecutor");
            thread.setDaemon(true);
            thread.start();
        }
        return thread;
    }

    @Override
    public void run() {
        long shutdownAt = Long.MAX_VALUE;
        try {
            while (true) {
                Thread.interrupted();
                long parkNanos = processNextEvent();
                if (parkNanos == Long.MAX_VALUE) {
                    long now = System.nanoTime();
                    if (shutdownAt == Long.MAX_VALUE) {
                        shutdownAt = now + KEEP_ALIVE_NANOS;
                    }
                    long tillShutdown = shutdownAt - now;
                    if (tillShutdown <= 0L) {
                        return;
                    }
                    parkNanos = tillShutdown;
                } else {
                    shutdownAt = Long.MAX_VALUE;
                }
                if (parkNanos > 0L) {
                    LockSupport.parkNanos(this, parkNanos);
                }
            }
        } finally {
            synchronized (this) {
                thread = null;
            }
            // Work queued while the thread was ending needs a new thread.
            if (nextDelay() != Long.MAX_VALUE) {
                getThread();
            }
        }
    }

    /**
     * The default loop is the last resort: a task it cannot take is refused.
     */
    @Override
    public void scheduleDelayed(long time, DelayedTask delayedTask) {
        throw new RejectedExecutionException("DefaultExecutor was shut down. This error indicates that Dispatchers.shutdown() was invoked prior to completion of exiting coroutines.");
    }

    @Override
    public String toString() {
        return "DefaultExecutor";
    }
}
