package app.print;

/**
 * Iterates the values received from a channel. hasNext may suspend until a value arrives or the
 * channel closes; next returns the value hasNext found.
 */
public interface ValueIterator {
    Object hasNext(Continuation continuation);

    Object next();
}
