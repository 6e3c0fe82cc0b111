package app.print;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A node of a list that only grows at its tail. A node that reports isRemoved is unlinked by
 * remove; the tail stays linked so that new nodes can follow it.
 */
public abstract class LinkedListNode {
    private static final AtomicReferenceFieldUpdater<LinkedListNode, LinkedListNode> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, LinkedListNode.class, "next");
    private static final AtomicReferenceFieldUpdater<LinkedListNode, LinkedListNode> prevUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, LinkedListNode.class, "prev");

    private volatile LinkedListNode next;
    private volatile LinkedListNode prev;

    public LinkedListNode(LinkedListNode prev) {
        this.prev = prev;
    }

    public abstract boolean isRemoved();

    public final LinkedListNode getNext() {
        return next;
    }

    public final LinkedListNode getPrev() {
        return prev;
    }

    public final boolean isTail() {
        return next == null;
    }

    /**
     * Sets the next node unless one is set already.
     */
    public final boolean trySetNext(LinkedListNode value) {
        return nextUpdater.compareAndSet(this, null, value);
    }

    public final void cleanPrev() {
        prevUpdater.lazySet(this, null);
    }

    private LinkedListNode aliveSegmentLeft() {
        LinkedListNode current = prev;
        while (current != null && current.isRemoved()) {
            current = current.prev;
        }
        return current;
    }

    private LinkedListNode aliveSegmentRight() {
        LinkedListNode current = next;
        while (current.isRemoved() && current.next != null) {
            current = current.next;
        }
        return current;
    }

    /**
     * Links the nearest live neighbours to each other, leaving this node out.
     */
    public final void remove() {
        if (isTail()) {
            return;
        }
        while (true) {
            LinkedListNode previous = aliveSegmentLeft();
            LinkedListNode following = aliveSegmentRight();
            LinkedListNode old;
            do {
                old = following.prev;
            } while (!prevUpdater.compareAndSet(following, old, old == null ? null : previous));
            if (previous != null) {
                previous.next = following;
            }
            if (following.isRemoved() && !following.isTail()) {
                continue;
            }
            if (previous != null && previous.isRemoved()) {
                continue;
            }
            return;
        }
    }
}
