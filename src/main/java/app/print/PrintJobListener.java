package app.print;

/**
 * Adds no members of its own beyond those inherited from kotlin.Function.
 */
public interface PrintJobListener extends kotlin.Function {
}
