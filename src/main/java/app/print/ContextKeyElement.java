/*
 * Coroutine context element type that exposes its key as a Removable.
 */
package app.print;

public interface ContextKeyElement extends CoroutineContext {
    Removable getKey();
}
