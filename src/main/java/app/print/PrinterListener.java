package app.print;

/**
 * Adds no members of its own. It only extends Decoder.
 */
public interface PrinterListener extends Decoder {
}
