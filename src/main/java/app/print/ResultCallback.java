package app.print;

/**
 * Receives the result of a print session (PrintSessionState.callback).
 */
public interface ResultCallback {
}
