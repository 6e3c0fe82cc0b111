/*
 * Keeps method references in the order added and returns that list as the items of the
 * "method_ids" section built with the context and 4.
 */
package app.print;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The section of method references.
 */
public final class MethodRefSection extends ReferenceCounter {
    private final ArrayList<ReferenceItem> refs = new ArrayList<>();

    public MethodRefSection(EncodeContext context) {
        super("method_ids", context, 4);
    }

    /**
     * Null items fail at once; duplicates are kept as added.
     */
    public void add(ReferenceItem item) {
        if (item == null) {
            throw new NullPointerException("item == null");
        }
        refs.add(item);
    }

    @Override
    public Collection<? extends DataItem> items() {
        return refs;
    }
}
