/*
 * Map entry that is also a node of a balanced tree, with parent and child links and a height, and
 * a node of a circular doubly linked list through next and prev. The no-argument constructor makes
 * a header that links to itself. The other constructor splices the new node between a given
 * predecessor and successor, both of which must be non-null.
 */
package app.print;

import java.util.Map;

public final class Node implements Map.Entry {
    public Node next;
    public final Object key;
    public Node parent;
    public Node prev;
    public Node left;
    public Node right;
    /**
     * A node made by the linking constructor starts at height 1; the header keeps 0.
     */
    public int height;
    public Object value;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object k2 = this.key;
            if (k2 == null ? entry.getKey() == null : k2.equals(entry.getKey())) {
                Object v2 = this.value;
                if (v2 == null ? entry.getValue() == null : v2.equals(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object k2 = this.key;
        int i = 0;
        int hashCode = k2 == null ? 0 : k2.hashCode();
        Object v2 = this.value;
        if (v2 != null) {
            i = v2.hashCode();
        }
        // Follows the Map.Entry rule: the key hash XOR the value hash, with null counting as 0, so
        // entries equal by key and value hash alike.
        return i ^ hashCode;
    }

    @Override
    public final Object setValue(Object obj) {
        Object v2 = this.value;
        this.value = obj;
        return v2;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }

    public Node(Node node, Object obj, Node node2, Node node3) {
        this.parent = node;
        this.key = obj;
        this.height = 1;
        this.next = node2;
        this.prev = node3;
        node3.next = this;
        node2.prev = this;
    }

    public Node() {
        this.key = null;
        this.prev = this;
        this.next = this;
    }
}
