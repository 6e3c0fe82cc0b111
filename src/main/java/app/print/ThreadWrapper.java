/*
 * HeapState whose getThread returns the Thread given at construction.
 */
package app.print;

public final class ThreadWrapper extends HeapState {
    public final Thread thread;

    public ThreadWrapper(Thread value) {
        thread = value;
    }

    @Override
    public final Thread getThread() {
        return thread;
    }
}
