package app.print;

/**
 * Declares nothing beyond Decoder and serves as a separate type.
 */
public interface ProgressCallback extends Decoder {
}
