package app.print;

/**
 * A function of no arguments.
 */
public interface Callback extends kotlin.Function {
    Object invoke();
}
