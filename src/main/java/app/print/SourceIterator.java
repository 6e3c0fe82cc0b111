/*
 * Walks a Source lazily in one of two modes chosen at construction. A transformed source forwards
 * hasNext and next to the upstream iterator and maps each value with function. A generated source
 * computes one value ahead: the first from getInitialValue, each later one from the previous
 * value.
 */
package app.print;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterates a Source. A generated source ends at the first null value.
 */
public final class SourceIterator implements Iterator, KMappedMarker {
    public final Source source;
    private final Iterator upstream;
    private Object nextItem;
    // -2: nothing computed yet, -1: next value unknown, 0: done, 1: nextItem is the next value
    private int nextState = -2;

    public SourceIterator(Source source) {
        this.source = source;
        this.upstream = source.sequence != null ? source.sequence.iterator() : null;
    }

    private void calcNext() {
        // State -2 selects the initial value; otherwise the previous nextItem is the function's
        // input. For example, initial 1 with a function giving x+1 below 3 and null otherwise
        // yields 1, 2, 3.
        nextItem = nextState == -2 ? source.getInitialValue.invoke() : source.function.invoke(nextItem);
        // A null value ends the sequence for good, because state 0 is never recomputed.
        nextState = nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (upstream != null) {
            return upstream.hasNext();
        }
        if (nextState < 0) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (upstream != null) {
            return source.function.invoke(upstream.next());
        }
        if (nextState < 0) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        // nextItem is kept rather than cleared because the next calcNext passes it to the
        // function.
        nextState = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
