package app.print;

import java.util.AbstractMap;
import java.util.Set;

/**
 * A map of Comparable keys kept in an AVL tree of Node, whose entries also form a circular list
 * in insertion order (gson's LinkedTreeMap). The entry and key views are MapView kinds 0 and 1.
 */
public final class NodeMap extends AbstractMap {
    /** The list's head: header.next is the oldest entry, header.prev the newest. */
    public final Node header = new Node();
    public Node root;
    public int count;
    /** Changes on every insertion and removal, so iterators notice concurrent changes. */
    public int modCount;

    @Override
    public Set entrySet() {
        return new MapView(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapView(this, 1);
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean containsKey(Object key) {
        try {
            return key != null && find(key, false) != null;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public void clear() {
        root = null;
        count = 0;
        modCount++;
        header.next = header;
        header.prev = header;
    }

    /**
     * The node of key, or null when there is none and create is false; with create a new node
     * (value null) is added. Keys compare by their natural order, so a key of another type throws
     * ClassCastException.
     */
    public Node find(Object key, boolean create) {
        Node nearest = root;
        int comparison = 0;
        if (nearest != null) {
            Comparable comparableKey = (Comparable) key;
            while (true) {
                comparison = comparableKey.compareTo(nearest.key);
                if (comparison == 0) {
                    return nearest;
                }
                Node child = comparison < 0 ? nearest.left : nearest.right;
                if (child == null) {
                    break;
                }
                nearest = child;
            }
        }
        if (!create) {
            return null;
        }
        Node created;
        if (nearest == null) {
            if (!(key instanceof Comparable)) {
                throw new ClassCastException(key.getClass().getName() + " is not Comparable");
            }
            created = new Node(null, key, header, header.prev);
            root = created;
        } else {
            created = new Node(nearest, key, header, header.prev);
            if (comparison < 0) {
                nearest.left = created;
            } else {
                nearest.right = created;
            }
            rebalance(nearest, true);
        }
        count++;
        modCount++;
        return created;
    }

    /**
     * Takes node out of the tree, and out of the insertion list when unlink is true.
     */
    public void removeNode(Node node, boolean unlink) {
        if (unlink) {
            node.prev.next = node.next;
            node.next.prev = node.prev;
        }
        Node left = node.left;
        Node right = node.right;
        Node originalParent = node.parent;
        if (left != null && right != null) {
            // The nearest node on the taller side takes node's place; its removal rebalances and
            // counts.
            Node adjacent = left.height > right.height ? last(left) : first(right);
            removeNode(adjacent, false);
            int leftHeight = 0;
            left = node.left;
            if (left != null) {
                leftHeight = left.height;
                adjacent.left = left;
                left.parent = adjacent;
                node.left = null;
            }
            int rightHeight = 0;
            right = node.right;
            if (right != null) {
                rightHeight = right.height;
                adjacent.right = right;
                right.parent = adjacent;
                node.right = null;
            }
            adjacent.height = Math.max(leftHeight, rightHeight) + 1;
            replaceInParent(node, adjacent);
            return;
        } else if (left != null) {
            replaceInParent(node, left);
            node.left = null;
        } else if (right != null) {
            replaceInParent(node, right);
            node.right = null;
        } else {
            replaceInParent(node, null);
        }
        rebalance(originalParent, false);
        count--;
        modCount++;
    }

    private static Node first(Node node) {
        while (node.left != null) {
            node = node.left;
        }
        return node;
    }

    private static Node last(Node node) {
        while (node.right != null) {
            node = node.right;
        }
        return node;
    }

    private void replaceInParent(Node node, Node replacement) {
        Node parent = node.parent;
        node.parent = null;
        if (replacement != null) {
            replacement.parent = parent;
        }
        if (parent == null) {
            root = replacement;
        } else if (parent.left == node) {
            parent.left = replacement;
        } else {
            parent.right = replacement;
        }
    }

    /**
     * Walks up from unbalanced, rotating where the heights of two subtrees differ by 2. An
     * insertion stops at the first subtree whose height is unchanged, a removal at the first
     * whose height is still the same.
     */
    private void rebalance(Node unbalanced, boolean insert) {
        for (Node node = unbalanced; node != null; node = node.parent) {
            Node left = node.left;
            Node right = node.right;
            int leftHeight = left != null ? left.height : 0;
            int rightHeight = right != null ? right.height : 0;
            int delta = leftHeight - rightHeight;
            if (delta == -2) {
                int rightLeftHeight = right.left != null ? right.left.height : 0;
                int rightRightHeight = right.right != null ? right.right.height : 0;
                int rightDelta = rightLeftHeight - rightRightHeight;
                if (rightDelta == -1 || (rightDelta == 0 && !insert)) {
                    rotateLeft(node);
                } else {
                    rotateRight(right);
                    rotateLeft(node);
                }
                if (insert) {
                    break;
                }
            } else if (delta == 2) {
                int leftLeftHeight = left.left != null ? left.left.height : 0;
                int leftRightHeight = left.right != null ? left.right.height : 0;
                int leftDelta = leftLeftHeight - leftRightHeight;
                if (leftDelta == 1 || (leftDelta == 0 && !insert)) {
                    rotateRight(node);
                } else {
                    rotateLeft(left);
                    rotateRight(node);
                }
                if (insert) {
                    break;
                }
            } else if (delta == 0) {
                node.height = leftHeight + 1;
                if (insert) {
                    break;
                }
            } else {
                node.height = Math.max(leftHeight, rightHeight) + 1;
                if (!insert) {
                    break;
                }
            }
        }
    }

    private void rotateLeft(Node root) {
        Node left = root.left;
        Node pivot = root.right;
        Node pivotLeft = pivot.left;
        Node pivotRight = pivot.right;
        root.right = pivotLeft;
        if (pivotLeft != null) {
            pivotLeft.parent = root;
        }
        replaceInParent(root, pivot);
        pivot.left = root;
        root.parent = pivot;
        root.height = Math.max(left != null ? left.height : 0, pivotLeft != null ? pivotLeft.height : 0) + 1;
        pivot.height = Math.max(root.height, pivotRight != null ? pivotRight.height : 0) + 1;
    }

    private void rotateRight(Node root) {
        Node pivot = root.left;
        Node right = root.right;
        Node pivotLeft = pivot.left;
        Node pivotRight = pivot.right;
        root.left = pivotRight;
        if (pivotRight != null) {
            pivotRight.parent = root;
        }
        replaceInParent(root, pivot);
        pivot.right = root;
        root.parent = pivot;
        root.height = Math.max(right != null ? right.height : 0, pivotRight != null ? pivotRight.height : 0) + 1;
        pivot.height = Math.max(root.height, pivotLeft != null ? pivotLeft.height : 0) + 1;
    }
}
