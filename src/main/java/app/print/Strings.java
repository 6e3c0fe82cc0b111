package app.print;

import kotlin.jvm.internal.Intrinsics;

/**
 * The default members of context elements: an element is a context that holds only itself.
 */
public abstract class Strings {
    public static ContextKeyElement getElement(ContextKeyElement element, Removable key) {
        return Intrinsics.areEqual(element.getKey(), key) ? element : null;
    }

    public static CoroutineContext minusElementKey(ContextKeyElement element, Removable key) {
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext2.INSTANCE : element;
    }

    /**
     * Adds each element of added to context, replacing elements of the same key.
     */
    public static CoroutineContext plusContext(CoroutineContext context, CoroutineContext added) {
        if (added == EmptyCoroutineContext2.INSTANCE) {
            return context;
        }
        return (CoroutineContext) added.fold(context, CombineFunction.PLUS_CONTEXT);
    }
}
