package app.print;

/**
 * The owner of a library handler that MessageCallback serves for kinds other than 0: a message
 * with what 0 is handled while holding the owner's lock.
 */
public final class HandlerOwner {
    public final Object lock = new Object();
}
