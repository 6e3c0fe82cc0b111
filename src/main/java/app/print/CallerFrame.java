package app.print;

/**
 * A suspended call that knows the frame of its caller, for walking the chain of continuations.
 */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}
