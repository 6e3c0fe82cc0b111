/*
 * Serves as a shared iterator over nothing: hasNext always answers false and next always throws
 * NoSuchElementException.
 */
package app.print;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * The iterator of an empty collection or sequence.
 */
public final class EmptyIterator implements Iterator, KMappedMarker {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    private EmptyIterator() {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
