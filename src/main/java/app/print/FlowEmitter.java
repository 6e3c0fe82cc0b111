/*
 * Joins Collector and Emitter, redeclaring emit to take a data object and continuation.
 */
package app.print;

public interface FlowEmitter extends Collector, Emitter {
	@Override
	Object emit(Object data, Continuation c);
}
