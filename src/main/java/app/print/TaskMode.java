package app.print;

/**
 * Whether a task may block its thread; the scheduler can add threads for blocking tasks.
 */
public final class TaskMode {
    public static final TaskMode NON_BLOCKING = new TaskMode(0);
    public static final TaskMode PROBABLY_BLOCKING = new TaskMode(1);

    public final int taskMode;

    private TaskMode(int taskMode) {
        this.taskMode = taskMode;
    }

    @Override
    public String toString() {
        return taskMode == 0 ? "NonBlocking" : "Blocking";
    }
}
