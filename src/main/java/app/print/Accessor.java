package app.print;

/**
 * A property seen through reflection.
 */
public interface Accessor extends ReflectedCallable {
}
