package app.print;

/**
 * An item known by a key: NodeArray puts each item's id into its index, in item order.
 */
public class LayoutItem {
    public final Object id;

    public LayoutItem(Object id) {
        this.id = id;
    }
}
