package app.print;

/**
 * A context and the thread state saved for it, to restore later.
 */
public final class SavedContext {
    public final CoroutineContext context;
    public final Object state;

    public SavedContext(CoroutineContext context, Object state) {
        this.context = context;
        this.state = state;
    }
}
