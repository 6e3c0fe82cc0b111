/*
 * Wraps a mutable ArrayList so it can be iterated and compared by content; equality and hash code
 * come only from the list's elements, in order.
 */
package app.print;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList extends JsonWritable implements Iterable {
    public final ArrayList items = new ArrayList();

    @Override
    public final boolean equals(Object other) {
        return other == this || other instanceof ItemList && ((ItemList) other).items.equals(items);
    }

    @Override
    public final int hashCode() {
        return items.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return items.iterator();
    }

}
