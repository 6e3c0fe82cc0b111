/*
 * Wraps one coroutine context as a scope: getCoroutineContext returns it unchanged, and toString
 * shows it inside a CoroutineScope(...) label.
 */
package app.print;

/**
 * 协程作用域
 */
public final class ContextScope implements CoroutineScope {
    public final CoroutineContext context;

    public ContextScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }

}
