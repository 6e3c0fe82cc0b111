/*
 * Declares an empty marker interface in app.print with no members.
 */
package app.print;

public interface BarMarker {
}
