package app.print;

/**
 * Adds no members of its own. It only extends kotlin.Function.
 */
public interface PrinterListener extends kotlin.Function {
}
