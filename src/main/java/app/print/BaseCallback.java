package app.print;

/**
 * Adds nothing to kotlin.Function and only names a subtype of it.
 */
public interface BaseCallback extends kotlin.Function {
}
