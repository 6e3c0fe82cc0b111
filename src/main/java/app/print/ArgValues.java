package app.print;

/**
 * The markers of suspend calls. COROUTINE_SUSPENDED is returned by a call that suspended; its
 * result comes later through the continuation.
 */
public enum ArgValues {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
