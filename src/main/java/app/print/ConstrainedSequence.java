/*
 * Lets the wrapped sequence be iterated only once: the first iterator() takes it out of the
 * reference, and later calls find null.
 */
package app.print;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A sequence that can be iterated only once; a second iterator() throws.
 */
public final class ConstrainedSequence implements PageIterable {
    private final AtomicReference sequenceRef;

    public ConstrainedSequence(PageIterable sequence) {
        this.sequenceRef = new AtomicReference(sequence);
    }

    @Override
    public Iterator iterator() {
        // getAndSet clears the reference atomically, so even concurrent callers obtain at most one
        // iterator.
        PageIterable sequence = (PageIterable) sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
