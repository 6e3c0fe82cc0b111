/*
 * Sends work to the serial executor of an androidx.work TaskExecutor, either as a plain Runnable
 * or through a coroutine dispatcher built on that executor with ExecutorsKt.from. Both paths use
 * the same serial executor.
 */
package app.print;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/*
 * Helpers that run work on a TaskExecutor's serial executor.
 */
public abstract class TaskExecutors {
  public static void executeSerially(TaskExecutor executor, Runnable runnable) {
    SerialExecutor serialExecutor = executor.getSerialTaskExecutor();
    serialExecutor.execute(runnable);
  }

  public static CoroutineDispatcher createSerialDispatcher(TaskExecutor executor) {
    SerialExecutor serialExecutor = executor.getSerialTaskExecutor();
    // Coroutines launched on this dispatcher share the executor's serial order with
    // executeSerially.
    return ExecutorsKt.from(serialExecutor);
  }
}
