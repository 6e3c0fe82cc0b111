package app.print;

import java.util.Iterator;

public final class ChildIterable implements Iterable, Countable {
    public final Source source;

    @Override
    public final Iterator iterator() {
        return new SourceIterator(this.source);
    }

    public ChildIterable(Source source) {
        this.source = source;
    }
}
