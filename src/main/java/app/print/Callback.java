package app.print;

/**
 * A callback type; ListenerContract joins it with Listener.
 */
public interface Callback {
}
