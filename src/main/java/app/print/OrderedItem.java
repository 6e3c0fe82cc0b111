package app.print;

/**
 * An item with an order number; ComparatorByKind kind 1 sorts such items by ascending order.
 */
public final class OrderedItem {
    public final int order;

    public OrderedItem(int order) {
        this.order = order;
    }
}
