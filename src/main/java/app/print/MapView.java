/*
 * Live Set view over a NodeMap in one of two modes. Every operation goes straight to the backing
 * map: clear empties it, size is its count, iteration uses a MapIterator in the matching mode, and
 * removal deletes the node from the map itself. In entry mode, membership and removal need the key
 * to be found and the stored value to match.
 */
package app.print;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends AbstractSet {
    // 0 views the entries of the map, any other value views its keys
    public final int kind;
    public final NodeMap backing;

    @Override
    public final void clear() {
        // Both modes clear the whole backing map, because removing every key also removes every
        // entry.
        switch (kind) {
            case 0:
                this.backing.clear();
                return;
            default:
                this.backing.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (kind) {
            case 0:
                {
                    boolean contains = false;
                    // An entry counts only if its key is present and the stored value is the same
                    // object or equal to it. A non-entry object, a null key, or a key of a foreign
                    // type (ClassCastException from find) gives false. For example, with a->1
                    // stored, (a,1) is contained but (a,2) is not.
                    if (o instanceof Map.Entry) {
                        NodeMap forest = this.backing;
                        Map.Entry entry = (Map.Entry) o;
                        Object key = entry.getKey();
                        Node node = null;
                        Node node2;
                        if (key != null) {
                            try {
                                node2 = forest.find(key, false);
                            } catch (ClassCastException e) {
                                node2 = null;
                            }
                        } else {
                            node2 = null;
                        }
                        if (node2 != null) {
                            Object obj = node2.value;
                            Object value = entry.getValue();
                            if (obj == value || (obj != null && obj.equals(value))) {
                                node = node2;
                            }
                        }
                        if (node != null) {
                            contains = true;
                        }
                    }
                    return contains;
                }
            default:
                // Key mode uses the map's own containsKey.
                return this.backing.containsKey(o);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                // The view's mode is passed on to MapIterator as 0 for entries and 1 for keys.
                return new MapIterator(this.backing, 0);
            default:
                return new MapIterator(this.backing, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (kind) {
            case 0:
                {
                    boolean remove = false;
                    // Removes only on a full key and value match, so (a,2) leaves a->1 in place.
                    // The result tells whether anything was removed.
                    if (obj instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) obj;
                        NodeMap forest = this.backing;
                        Object key = entry.getKey();
                        Node node = null;
                        Node node2;
                        if (key != null) {
                            try {
                                node2 = forest.find(key, false);
                            } catch (ClassCastException e) {
                                node2 = null;
                            }
                        } else {
                            node2 = null;
                        }
                        if (node2 != null) {
                            Object obj2 = node2.value;
                            Object value = entry.getValue();
                            if (obj2 == value || (obj2 != null && obj2.equals(value))) {
                                node = node2;
                            }
                        }
                        if (node != null) {
                            remove = true;
                            forest.removeNode(node, true);
                        }
                    }
                    return remove;
                }
            default:
                {
                    NodeMap forest = this.backing;
                    Node node = null;
                    // A null key is never looked up and so is never removed. The result is true
                    // only when a node was found and deleted.
                    if (obj != null) {
                        try {
                            node = forest.find(obj, false);
                        } catch (ClassCastException e) {
                            // a key of a foreign type is simply not present
                        }
                    }
                    if (node != null) {
                        forest.removeNode(node, true);
                    }
                    return node != null;
                }
        }
    }

    @Override
    public final int size() {
        // Both views hold one element per mapping, so each reports the map's count.
        switch (kind) {
            case 0:
                return this.backing.count;
            default:
                return this.backing.count;
        }
    }

    public MapView(NodeMap forest, int kind) {
        this.kind = kind;
        this.backing = forest;
    }
}
