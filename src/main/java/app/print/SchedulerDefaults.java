package app.print;

public abstract class SchedulerDefaults {
    /**
     * The mode of tasks sent to the scheduler for blocking work.
     */
    public static final TaskMode TASK_MODE = TaskMode.PROBABLY_BLOCKING;

    /**
     * The most threads the scheduler may run.
     */
    public static final int MAX_PARALLELISM = PrintJobProcessor.systemProp(2097150, 12, "kotlinx.coroutines.scheduler.max.pool.size");
}
