package app.print;

/**
 * The head of a list of ListItem nodes; it is never removed.
 */
public class LinkedListHead extends ListItem {
    public final boolean isEmpty() {
        return getNext() == this;
    }

    @Override
    public boolean isRemoved() {
        return false;
    }

    @Override
    public final boolean remove() {
        throw new IllegalStateException("head cannot be removed");
    }
}
