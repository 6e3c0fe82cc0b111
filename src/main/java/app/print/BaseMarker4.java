package app.print;

/**
 * Adds no members of its own; any implementer is simply a kotlin.Function.
 */
public  interface BaseMarker4 extends kotlin.Function {

}
