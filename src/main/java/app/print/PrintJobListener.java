package app.print;

/**
 * Adds no members of its own beyond those inherited from Decoder.
 */
public interface PrintJobListener extends Decoder {
}
