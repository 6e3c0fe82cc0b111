/*
 * Mutable node with parent, children and next links, a payload and a selected flag; a new node has
 * index -1 and the immutable empty list as items.
 */
package app.print;

import java.util.Collections;
import java.util.List;

public final class ListNode {
    public final java.util.ArrayList children = new java.util.ArrayList();
    public boolean selected = false;
    public List items;
    public ListNode parent;
    public Payload payload;
    public int index;
    public ListNode next;

    public ListNode() {
        this.items = Collections.EMPTY_LIST;
        this.index = -1;
    }
}
