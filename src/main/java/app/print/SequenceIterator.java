/*
 * Wraps an Iterator, or a PageIterable's iterator, and looks one value ahead lazily. hasNext and
 * next call calcNext only while the state is unknown, so repeated hasNext calls consume nothing
 * extra. next resets the state so that the following call fetches again.
 */
package app.print;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterates a WrappedSequence, skipping null values when its kind is 1.
 */
public final class SequenceIterator implements Iterator, KMappedMarker {
    private final Iterator iterator;
    private final boolean dropNulls;
    // -1: unknown, 0: done, 1: nextItem is the next value
    private int nextState = -1;
    private Object nextItem;

    public SequenceIterator(WrappedSequence sequence) {
        Object source = sequence.source;
        // A source that is not an Iterator must be a PageIterable, or the cast throws.
        this.iterator = source instanceof Iterator ? (Iterator) source : ((PageIterable) source).iterator();
        this.dropNulls = sequence.kind == 1;
    }

    private void calcNext() {
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // With dropNulls, the values a, null, b yield a then b. Otherwise null is returned as
            // an ordinary value.
            if (!dropNulls || item != null) {
                nextItem = item;
                nextState = 1;
                return;
            }
        }
        nextState = 0;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public Object next() {
        if (nextState == -1) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        // Clearing nextItem drops the iterator's reference to the value just returned.
        nextItem = null;
        nextState = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
