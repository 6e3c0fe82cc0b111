package app.print;

/**
 * A list of types, read by index (a catch list, a list of parameter types).
 */
public interface Parcelable2 {
    DataType getType(int n);
}
