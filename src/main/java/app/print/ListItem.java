package app.print;

/**
 * A node of a doubly linked circular list. A removed node keeps its old next node wrapped in a
 * RemovedItem, so isRemoved can tell it apart.
 */
public class ListItem {
    // One lock for every list keeps each link change whole.
    private static final Object LOCK = new Object();

    private Object next = this;
    private ListItem prev = this;

    public final Object getNext() {
        synchronized (LOCK) {
            return next;
        }
    }

    /**
     * The next node, also for a removed node.
     */
    public final ListItem getNextNode() {
        Object node = getNext();
        return node instanceof RemovedItem ? (ListItem) ((RemovedItem) node).item : (ListItem) node;
    }

    public boolean isRemoved() {
        return getNext() instanceof RemovedItem;
    }

    /**
     * Links node in just before this one: at the end of the list when this is its head.
     */
    public final void addLast(ListItem node) {
        synchronized (LOCK) {
            ListItem last = this.prev;
            node.prev = last;
            node.next = this;
            last.next = node;
            this.prev = node;
        }
    }

    /**
     * Unlinks this node; false when it was removed already.
     */
    public boolean remove() {
        synchronized (LOCK) {
            if (next instanceof RemovedItem) {
                return false;
            }
            ListItem following = (ListItem) next;
            ListItem previous = this.prev;
            previous.next = following;
            following.prev = previous;
            this.next = new RemovedItem(following);
            return true;
        }
    }
}
