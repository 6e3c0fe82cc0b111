package app.print;

/**
 * Adds no members to kotlin.Function; it only gives a separate type.
 */
public interface Closeable2 extends kotlin.Function {
}
