package app.print;

/**
 * A main-thread dispatcher on an Android handler. immediate is the dispatcher that runs a block
 * at once when the caller is already on the handler's thread.
 */
public abstract class AndroidMainDispatcher extends MainDispatcherBase {
    public AndroidMainDispatcher immediate;
}
