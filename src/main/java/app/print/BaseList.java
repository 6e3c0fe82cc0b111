package app.print;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A read-only list whose subclasses give its size and its elements.
 */
public abstract class BaseList extends AbstractList implements KMappedMarker {
    public BaseList(int i) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    /**
     * A view of the range fromIndex (inclusive) to toIndex (exclusive), backed by this list.
     */
    @Override
    public List subList(int fromIndex, int toIndex) {
        return new SubList(this, fromIndex, toIndex);
    }
}
