/*
 * Orders SortableItem objects by ascending order value; an argument of any other type makes
 * compare throw ClassCastException.
 */
package app.print;

import java.io.Serializable;
import java.util.Comparator;

public final class OrderComparator implements Comparator, Serializable {
    @Override
    public final int compare(Object first, Object second) {
        SortableItem s1 = (SortableItem) first;
        SortableItem s2 = (SortableItem) second;
        return s1.order - s2.order;
    }
}
