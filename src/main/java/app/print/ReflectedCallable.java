package app.print;

/**
 * What a callable reference resolves to when reflection is available.
 */
public interface ReflectedCallable extends ReflectFunction {
}
