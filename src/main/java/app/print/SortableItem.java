package app.print;

/**
 * An item with a position; OrderComparator sorts by it, lowest first.
 */
public class SortableItem {
    public int order;
}
