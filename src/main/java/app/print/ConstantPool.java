package app.print;

import java.util.TreeMap;

/**
 * The types a file refers to, each once; a type's index is its place in descriptor order.
 */
public final class ConstantPool {
    private final TreeMap<String, DataType> types = new TreeMap<>();

    /**
     * Adds type if it is not there yet; returns the instance the pool holds.
     */
    public DataType intern(DataType type) {
        DataType held = types.get(type.descriptor);
        if (held != null) {
            return held;
        }
        types.put(type.descriptor, type);
        return type;
    }

    /**
     * The index of an interned type.
     */
    public int indexOf(DataType type) {
        if (!types.containsKey(type.descriptor)) {
            throw new IllegalArgumentException("not found: " + type);
        }
        return types.headMap(type.descriptor).size();
    }
}
