package app.print;

import java.util.concurrent.TimeUnit;

public abstract class DefaultSchedulers {
    /**
     * The shared pool: at least two threads, one per processor.
     */
    public static final SchedulerDispatcher instance = new SchedulerDispatcher(
            PrintJobProcessor.systemProp(Math.max(CpuInfo.processorCount, 2), 12, "kotlinx.coroutines.scheduler.core.pool.size"),
            SchedulerDefaults.MAX_PARALLELISM,
            TimeUnit.SECONDS.toNanos(60L),
            "DefaultDispatcher");
}
