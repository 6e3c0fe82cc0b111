/*
 * Runnable base storing a mutable timestamp and a TaskMode callback; subclasses write run.
 */
package app.print;

public abstract class TimedTask implements Runnable {
    public long timestamp;
    public TaskMode callback;

    public TimedTask(long timeTag, TaskMode codeBlock) {
        timestamp = timeTag;
        callback = codeBlock;
    }

}
