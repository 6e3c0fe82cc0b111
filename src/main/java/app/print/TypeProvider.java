package app.print;

/**
 * Something that gives a type for each of its indices, as a register list does for its registers.
 */
public interface TypeProvider {
    DataType getType(int n);
}
