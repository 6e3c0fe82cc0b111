package app.print;

/**
 * Declares nothing beyond FunctionDescriptor and serves as a separate type.
 */
public interface ExpandableCallback extends FunctionDescriptor {
}
