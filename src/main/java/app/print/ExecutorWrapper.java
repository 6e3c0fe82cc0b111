package app.print;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
    public final int kind;

    public ExecutorWrapper(int i) {
        kind = i;
    }
    
    /**
     * kind 0 and kind 1 hand the command to ArchTaskExecutor. Any other kind runs it on the
     * calling thread.
     */
    public final void execute(Runnable command) {
        switch (kind) {
            case 0:
                ArchTaskExecutor.a(command);
                return;
            case 1:
                ArchTaskExecutor.b(command);
                return;
            default:
                command.run();
        }
    }
}
