package app.print;

/**
 * A cold stream of values: collect hands each value to the collector's emit.
 */
public interface Collector {
    Object collect(Emitter collector, Continuation<? super UnitValue> continuation);
}
