package app.print;

import java.util.Arrays;

/**
 * A list of fixed size, mutable until frozen. The copies read its one backing array under three
 * names: items, values and elements.
 */
public class ArrayBase<T> extends Freezable {
    public final Object[] items;
    public final Object[] values;
    public final Object[] elements;

    /**
     * An empty list is immutable from the start.
     */
    public ArrayBase(int size) {
        super(size != 0);
        Object[] array = new Object[size];
        this.items = array;
        this.values = array;
        this.elements = array;
    }

    /**
     * The element at n, which must have been set.
     */
    @SuppressWarnings("unchecked")
    public final T get(int n) {
        Object element = items[n];
        if (element == null) {
            throw new NullPointerException("unset: " + n);
        }
        return (T) element;
    }

    /**
     * The element at n, under the name ComparableArray reads it by.
     */
    public final T getItem(int n) {
        return get(n);
    }

    public final void set(int n, T element) {
        checkMutable();
        items[n] = element;
    }

    /**
     * The element at n as a type, for lists of types.
     */
    public DataType getType(int n) {
        return (DataType) get(n);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        return Arrays.equals(items, ((ArrayBase<?>) other).items);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(items);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(items.length * 10 + 2);
        sb.append('{');
        for (int i = 0; i < items.length; i++) {
            if (i != 0) {
                sb.append(", ");
            }
            sb.append(items[i]);
        }
        sb.append('}');
        return sb.toString();
    }
}
