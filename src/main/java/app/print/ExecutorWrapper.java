package app.print;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
    public final int kind;

    public ExecutorWrapper(int i) {
        kind = i;
    }
    
    /**
     * kind 0 posts the command to the main thread and kind 1 runs it on the disk-IO executor, both
     * through ArchTaskExecutor. Any other kind runs it on the calling thread.
     */
    public final void execute(Runnable command) {
        switch (kind) {
            case 0:
                ArchTaskExecutor.getInstance().postToMainThread(command);
                return;
            case 1:
                ArchTaskExecutor.getInstance().executeOnDiskIO(command);
                return;
            default:
                command.run();
        }
    }
}
