package app.print;

/**
 * Adds no members; a PrintEventListener can be passed anywhere a kotlin.Function is expected.
 */
public interface PrintEventListener extends kotlin.Function {
}
