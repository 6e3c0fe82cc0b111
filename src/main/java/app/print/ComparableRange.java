package app.print;

/**
 * Both bounds are inclusive, so equal start and end hold one value.
 */
public interface ComparableRange<T extends Comparable<? super T>> {
    /**
     * The minimum value in the range.
     */
    T getStart();

    /**
     * The maximum value in the range (inclusive).
     */
    T getEndInclusive();
}
