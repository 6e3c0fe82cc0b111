package app.print;

/**
 * A Decoder that also reports how many arguments it takes.
 */
public interface ArityFunction extends Decoder {
    int getArity();
}
