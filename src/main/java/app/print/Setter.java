package app.print;

/**
 * The setter function of a mutable property.
 */
public interface Setter extends FunctionDescriptor {
}
