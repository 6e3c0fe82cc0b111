/*
 * Declares an empty final class with no fields or methods.
 */
package app.print;

public final class EmptyHolder {
}
