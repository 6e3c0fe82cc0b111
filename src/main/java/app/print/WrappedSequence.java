package app.print;

import java.util.Iterator;

/**
 * A sequence over another source. Kind 3 wraps an iterator (it can be iterated once); kind 1 keeps
 * the non-null values of a sequence.
 */
public final class WrappedSequence implements PageIterable {
    public final Object source;
    public final int kind;

    public WrappedSequence(Iterator iterator, int kind) {
        this.source = iterator;
        this.kind = kind;
    }

    public WrappedSequence(PageIterable sequence, int kind) {
        this.source = sequence;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        if (source instanceof Iterator) {
            return (Iterator) source;
        }
        return new SequenceIterator(this);
    }
}
