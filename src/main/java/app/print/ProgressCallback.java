package app.print;

/**
 * Declares nothing beyond kotlin.Function and serves as a separate type.
 */
public interface ProgressCallback extends kotlin.Function {
}
