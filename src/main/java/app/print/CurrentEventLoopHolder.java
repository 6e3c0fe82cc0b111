/*
 * Gives each thread its own DispatchQueue, created lazily on first access and cached in a static
 * ThreadLocal.
 */
package app.print;

public abstract class CurrentEventLoopHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static DispatchQueue getCurrent() {
        ThreadLocal threadLocal = CurrentEventLoopHolder.threadLocal;
        Object temp = threadLocal.get();
        // On a thread's first call, its current Thread is wrapped and stored, so later calls on
        // that thread return the same instance.
        if (temp == null) {
            temp = new ThreadWrapper(Thread.currentThread());
            threadLocal.set(temp);
        }
        return (DispatchQueue) temp;
    }
}
