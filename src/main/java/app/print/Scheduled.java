package app.print;

/**
 * Marker interface; it adds no members to Decoder.
 */
public interface Scheduled extends Decoder { }
