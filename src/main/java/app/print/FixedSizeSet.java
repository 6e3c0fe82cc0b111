package app.print;

import java.util.AbstractSet;
import java.util.Set;

public abstract class FixedSizeSet
    extends AbstractSet implements Set, Countable {
    public FixedSizeSet() {}

    /**
     * Recomputed on every call. Nothing is cached.
     */
    @Override public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();

    public FixedSizeSet(int i) {}
}
