package app.print;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

/**
 * The default members of context elements: an element is a context that holds only itself. Also
 * checks of the gson and okio copies whose library forms are not public.
 */
public abstract class Strings {

    /** No types: the lower bounds of a wildcard that has none. */
    public static final Type[] EMPTY_TYPES = new Type[0];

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

    /**
     * Rejects a primitive class (int.class, ...) where a type argument or bound is expected.
     */
    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            throw new IllegalArgumentException("Primitive type " + type + " is not allowed here");
        }
    }

    /**
     * Throws ArrayIndexOutOfBoundsException unless offset and byteCount lie within an array of
     * size bytes.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
