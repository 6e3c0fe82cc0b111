package app.print;

/**
 * A kotlin.Function that also reports how many arguments it takes.
 */
public interface ArityFunction extends kotlin.Function {
    int getArity();
}
