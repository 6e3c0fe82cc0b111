/*
 * Joins ValueProvider and FlowEmitter into one contract and adds no members.
 */
package app.print;

public interface ComposedContract extends ValueProvider, FlowEmitter {
}
