package app.print;

/**
 * A mutable cell shared by a lambda and the code around it.
 */
public final class Ref {
    public Object value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
