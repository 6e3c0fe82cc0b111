package app.print;

import java.lang.reflect.Type;

/**
 * Checks of the gson and okio copies whose library forms are not public.
 */
public final class Strings {

    /** No types: the lower bounds of a wildcard that has none. */
    public static final Type[] EMPTY_TYPES = new Type[0];

    private Strings() {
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
