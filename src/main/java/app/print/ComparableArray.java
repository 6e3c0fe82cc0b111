package app.print;

/**
 * {@code non-null;} array of comparable constants
 */
public final class ComparableArray extends ArrayBase implements Comparable {
    /**
     * Construct an instance.
     *
     * @param size the size of the array
     */
    public ComparableArray(int size) {
        super(size);
    }

    @Override
    public final int compareTo(Object other) {
        ComparableArray otherArray = (ComparableArray) other;
        return compareItems(otherArray);
    }

    /**
     * Compares the two items.
     *
     * @param other {@code non-null;} the other object
     * @return {@code 0} if {@code this == other}; {@code > 0} if
     * {@code this > other}; or {@code < 0} if {@code this < other}.
     */
    public final int compareItems(ComparableArray other) {
        int localSize = items.length;
        int otherSize = other.items.length;
        int maxIndex = (localSize < otherSize) ? localSize : otherSize;

        for (int i = 0; i < maxIndex; i++) {
            SortableItem2 local = (SortableItem2) getItem(i);
            SortableItem2 otherValue = (SortableItem2) other.getItem(i);
            // Every element must be a ComparableConstant, or the cast fails.
            int result = local.compareByClass(otherValue);
            if (result != 0) {
                return result;
            }
        }

        if (localSize < otherSize) {
            return -1;
        } else if (localSize > otherSize) {
            return 1;
        } else {
            return 0;
        }
    }
}
