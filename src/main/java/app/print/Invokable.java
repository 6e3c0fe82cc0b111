package app.print;

/**
 * Maps one object to another.
 */
public interface Invokable extends Decoder {
    Object invoke(Object obj);
}
