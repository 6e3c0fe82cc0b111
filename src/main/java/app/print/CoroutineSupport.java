/*
 * Republishes the COROUTINE_SUSPENDED marker from ArgValues under this class.
 */
package app.print;

public abstract class CoroutineSupport {
    public static final Object COROUTINE_SUSPENDED = ArgValues.COROUTINE_SUSPENDED;
}
