package app.print;

/**
 * Adds no members to Decoder; it only gives a separate type.
 */
public interface Closeable2 extends Decoder {
}
