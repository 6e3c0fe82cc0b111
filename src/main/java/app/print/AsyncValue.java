/*
 * Interface for a value that is produced asynchronously: it can be awaited with a Continuation,
 * iterated, read once complete, or cancelled.
 */
package app.print;

import java.util.concurrent.CancellationException;

public interface AsyncValue {
    Object await(Continuation continuation);
    
    ValueIterator iterator();
    
    Object getCompleted();
    
    void cancel(CancellationException cause);
}
