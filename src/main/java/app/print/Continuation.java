/*
 * Receiver for a suspended computation's result, together with the context it runs in.
 */
package app.print;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
