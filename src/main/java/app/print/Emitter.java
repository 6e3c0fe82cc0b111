package app.print;

/**
 * Receives the values of a stream; emit may suspend.
 */
public interface Emitter {
    Object emit(Object value, Continuation continuation);
}
