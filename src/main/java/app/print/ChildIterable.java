/*
 * Lets a Source be walked with a for-each loop, and each call to iterator starts a fresh
 * SourceIterator over the same source.
 */
package app.print;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ChildIterable implements Iterable, KMappedMarker {
    public final Source source;

    @Override
    public final Iterator iterator() {
        return new SourceIterator(this.source);
    }

    public ChildIterable(Source source) {
        this.source = source;
    }
}
