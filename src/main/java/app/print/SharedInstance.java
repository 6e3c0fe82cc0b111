package app.print;

/**
 * The object SharedHolder.INSTANCE shares; it has no state.
 */
public final class SharedInstance {
}
