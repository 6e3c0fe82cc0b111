/*
 * Singleton coroutine context element that serves as its own key: getKey returns the instance
 * itself, fold applies the operation once to the initial value and this element, and lookup,
 * removal and combining are delegated to Strings helpers with this as the element.
 */
package app.print;

public final class EmptyCoroutineContext implements ContextKeyElement, Removable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final Object fold(Object initial, BinaryOperation binaryOperation) {
        return binaryOperation.invoke(initial, this);
    }

    @Override
    public final ContextKeyElement get(Removable key) {
        return Strings.getElement(this, key);
    }

    @Override
    public final Removable getKey() {
        return this;
    }

    @Override
    public final CoroutineContext minusKey(Removable key) {
        return Strings.minusElementKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return Strings.plusContext(this, context);
    }
}
