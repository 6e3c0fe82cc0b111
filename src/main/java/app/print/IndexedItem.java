package app.print;

/**
 * Pairs an item with its position. Both fields are fixed at construction.
 */
public final class IndexedItem {
    public final int index;
    public final EndIconDelegate item;

    public IndexedItem(EndIconDelegate endIconDelegate, int i) {
        this.index = i;
        this.item = endIconDelegate;
    }
}
