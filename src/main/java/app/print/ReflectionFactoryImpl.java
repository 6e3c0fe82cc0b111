package app.print;

/**
 * Declares nothing of its own; all behaviour comes from TypeToken.
 */
public final class ReflectionFactoryImpl
extends TypeToken {
}
