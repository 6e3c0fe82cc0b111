/*
 * Joins StatusCallback and Callback into one type and declares no members of its own.
 */
package app.print;

public interface CompositeCallback extends StatusCallback, Callback {
}
