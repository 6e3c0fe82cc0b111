/*
 * Builds a coroutine context as a chain: each link adds one element on top of a left side, which
 * may itself be a JoinedContext, and the chain ends in a single element. Lookup, removal and size
 * walk the chain from the newest element leftwards. Fold visits the oldest element first, so
 * toString lists elements in the order they were added.
 */
package app.print;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A context of two or more elements: element added on top of left. Lookups start at the last
 * element added.
 */
public final class JoinedContext implements CoroutineContext, Serializable {
    public final ContextKeyElement element;
    public final CoroutineContext left;

    public JoinedContext(ContextKeyElement element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public ContextKeyElement get(Removable key) {
        JoinedContext current = this;
        while (true) {
            ContextKeyElement found = current.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext next = current.left;
            // The last left is not a JoinedContext, so its own get gives the final answer.
            if (!(next instanceof JoinedContext)) {
                return next.get(key);
            }
            current = (JoinedContext) next;
        }
    }

    @Override
    public Object fold(Object initial, BinaryOperation operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext minusKey(Removable key) {
        // When the newest element matches the key, the whole left chain is what remains.
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // The same instance coming back means the key was absent, so this context is reused
        // unchanged.
        if (newLeft == left) {
            return this;
        }
        // When removing leaves only one other element, that element is returned alone, not a pair
        // with an empty side.
        if (newLeft == EmptyCoroutineContext2.INSTANCE) {
            return element;
        }
        return new JoinedContext(element, newLeft);
    }

    private int size() {
        // Counts this element and the chain's last element; for example, e3 on top of a pair (e2,
        // e1) gives 3.
        int size = 2;
        CoroutineContext current = left;
        while (current instanceof JoinedContext) {
            current = ((JoinedContext) current).left;
            size++;
        }
        return size;
    }

    private boolean containsAll(JoinedContext context) {
        JoinedContext current = context;
        while (true) {
            // Each element of context must be found here under its own key; with equal sizes this
            // proves both hold the same elements.
            if (!Intrinsics.areEqual(get(current.element.getKey()), current.element)) {
                return false;
            }
            CoroutineContext next = current.left;
            if (!(next instanceof JoinedContext)) {
                ContextKeyElement last = (ContextKeyElement) next;
                return Intrinsics.areEqual(get(last.getKey()), last);
            }
            current = (JoinedContext) next;
        }
    }

    /**
     * Equal when both hold the same elements, whatever order they were added in.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinedContext)) {
            return false;
        }
        JoinedContext context = (JoinedContext) other;
        return context.size() == size() && context.containsAll(this);
    }

    @Override
    public int hashCode() {
        // The hash sums the element hashes, so the order of adding does not change it, in line
        // with equals.
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + fold("", CombineFunction.JOIN_TO_STRING) + "]";
    }
}
