/*
 * Acts as a context that holds only itself: fold visits it once, while get and minusKey pass it
 * and the key to Strings helpers that match keys.
 */
package app.print;

/**
 * Base of context elements with a fixed key.
 */
public abstract class ContextElementBase implements ContextKeyElement {
    public final Removable key;

    public ContextElementBase(Removable key) {
        this.key = key;
    }

    @Override
    public Removable getKey() {
        return key;
    }

    @Override
    public ContextKeyElement get(Removable key) {
        return Strings.getElement(this, key);
    }

    @Override
    public Object fold(Object initial, BinaryOperation operation) {
        // With one element, fold is a single call of operation on initial and this.
        return operation.invoke(initial, this);
    }

    @Override
    public CoroutineContext minusKey(Removable key) {
        return Strings.minusElementKey(this, key);
    }
}
