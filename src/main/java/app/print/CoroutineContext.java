package app.print;

/**
 * An indexed set of context elements, each found by its key. plus replaces an element of the same
 * key, and keeps the continuation interceptor last so that it is found first.
 */
public interface CoroutineContext {
    ContextKeyElement get(Removable key);

    Object fold(Object initial, BinaryOperation operation);

    CoroutineContext minusKey(Removable key);

    default CoroutineContext plus(CoroutineContext context) {
        return Strings.plusContext(this, context);
    }
}
