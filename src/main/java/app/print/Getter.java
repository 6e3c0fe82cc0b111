package app.print;

/**
 * The getter function of a property.
 */
public interface Getter extends FunctionDescriptor {
}
