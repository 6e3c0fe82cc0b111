/*
 * Empty interface: implementing it adds a type but no methods.
 */
package app.print;

public interface EmptyMarker3 {
}
