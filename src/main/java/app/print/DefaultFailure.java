package app.print;

/**
 * A ReflectionFactory subclass that adds nothing; only its distinct type differs.
 */
public final class DefaultFailure extends ReflectionFactory {}
