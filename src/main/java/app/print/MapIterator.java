package app.print;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a NodeMap in insertion order: kind 0 yields the entries (the nodes), any other kind their
 * keys. remove takes out the last one returned; a change made to the map otherwise throws
 * ConcurrentModificationException.
 */
public final class MapIterator implements Iterator {
    public final NodeMap map;
    public final int kind;
    private Node next;
    private Node lastReturned;
    private int expectedModCount;

    public MapIterator(NodeMap map, int kind) {
        this.map = map;
        this.kind = kind;
        this.next = map.header.next;
        this.expectedModCount = map.modCount;
    }

    @Override
    public boolean hasNext() {
        return next != map.header;
    }

    @Override
    public Object next() {
        Node node = next;
        if (node == map.header) {
            throw new NoSuchElementException();
        }
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        next = node.next;
        lastReturned = node;
        return kind == 0 ? node : node.key;
    }

    @Override
    public void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        map.removeNode(lastReturned, true);
        lastReturned = null;
        expectedModCount = map.modCount;
    }
}
