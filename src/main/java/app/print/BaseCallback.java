package app.print;

/**
 * Adds nothing to Decoder and only names a subtype of it.
 */
public interface BaseCallback extends Decoder {
}
