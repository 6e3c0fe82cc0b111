package app.print;

/**
 * EmptyMarker
 */
public final class EmptyMarker {

}
