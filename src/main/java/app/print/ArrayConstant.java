package app.print;

/**
 * An array of constants, as an encoded array item writes it.
 */
public final class ArrayConstant {
    public final ComparableArray list;

    public ArrayConstant(ComparableArray list) {
        if (list == null) {
            throw new NullPointerException("list == null");
        }
        this.list = list;
    }

    /**
     * Orders element by element; a prefix sorts before the longer array.
     */
    public int compareValues(ArrayConstant other) {
        return list.compareItems(other.list);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArrayConstant && list.equals(((ArrayConstant) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
