package app.print;

/**
 * Base of dispatchers that run blocks on the main thread.
 */
public abstract class MainDispatcherBase extends CoroutineScopeMarker {
    /**
     * There is one main thread, so a limit leaves the dispatcher as it is.
     */
    @Override
    public CoroutineScopeMarker limitedParallelism(int parallelism) {
        PrintJobProcessor.checkParallelism(parallelism);
        return this;
    }
}
