package app.print;

/**
 * Adds no members; a PrintEventListener can be passed anywhere a Decoder is expected.
 */
public interface PrintEventListener extends Decoder {
}
