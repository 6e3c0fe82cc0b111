package app.print;

/**
 * A state that is not final yet: the owner can still move on from it.
 */
public interface State {
}
