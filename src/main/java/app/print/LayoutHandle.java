package app.print;

/**
 * The translation state of a LayoutCalculator: the calculator and the output it fills.
 */
public final class LayoutHandle {
    public LayoutCalculator calculator;
    public BinaryImage image;
}
