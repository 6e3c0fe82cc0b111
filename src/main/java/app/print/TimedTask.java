package app.print;

public abstract class TimedTask implements Runnable {
    public long timestamp;
    public TaskCallback callback;

    /**
     * Stores the time tag and the callback for the subclass's run.
     */
    public TimedTask(long timeTag, TaskCallback codeBlock) {
        timestamp = timeTag;
        callback = codeBlock;
    }

}
