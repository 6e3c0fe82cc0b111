/*
 * A dispatcher singleton that hands every block to the shared scheduler from DefaultSchedulers
 * with SchedulerDefaults.TASK_MODE; dispatch passes false and dispatchYield passes true as the
 * last argument.
 */
package app.print;

public final class UnconfinedDispatcher extends CoroutineScopeMarker {
   public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

   @Override
   public final void dispatch(CoroutineContext context, Runnable block) {
      SchedulerDispatcher dispatcher = DefaultSchedulers.instance;
      TaskMode mode = SchedulerDefaults.TASK_MODE;
      dispatcher.scheduler.dispatch(block, mode, false);
   }

   @Override
   public final void dispatchYield(CoroutineContext context, Runnable block) {
      SchedulerDispatcher dispatcher = DefaultSchedulers.instance;
      TaskMode mode = SchedulerDefaults.TASK_MODE;
      dispatcher.scheduler.dispatch(block, mode, true);
   }

   @Override
   public final CoroutineScopeMarker limitedParallelism(int parallelism) {
      PrintJobProcessor.checkParallelism(parallelism);
      // After checkParallelism, a request at or above MAX_PARALLELISM returns this same
      // dispatcher, and smaller values go to the superclass.
      if (parallelism >= SchedulerDefaults.MAX_PARALLELISM) {
         return this;
      }
      return super.limitedParallelism(parallelism);
   }

}
