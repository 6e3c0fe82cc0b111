/*
 * Marker interface that adds no members of its own to FunctionDescriptor.
 */
package app.print;

public interface StatusCallback extends FunctionDescriptor {}
