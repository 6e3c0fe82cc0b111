package app.print;

/**
 * Final class with no fields or methods.
 */
public final class EmptyHolder2 {
}
