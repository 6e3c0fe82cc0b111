package app.print;

/**
 * Adds no members of its own; any implementer is simply a Decoder.
 */
public  interface BaseMarker4 extends Decoder {

}
