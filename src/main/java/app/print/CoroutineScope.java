package app.print;

/**
 * Something that runs coroutines: they inherit its context.
 */
public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
