/*
 * Set base whose size() is final and always delegates to the subclass's computeSize(), while
 * AbstractSet builds the remaining queries on iterator().
 */
package app.print;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class FixedSizeSet
    extends AbstractSet implements Set, KMappedMarker {
    public FixedSizeSet() {}

    @Override public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();

    public FixedSizeSet(int i) {}
}
