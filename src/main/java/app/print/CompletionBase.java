package app.print;

/**
 * A handler installed on a job, called with the job's exception (or null) when it completes.
 */
public abstract class CompletionBase extends ListItem implements Invokable {
    public Continuation2 job;

    public final Continuation2 getOwner() {
        return job;
    }

    public final CancellableJob getDelegate() {
        return job;
    }

    public void onException(Throwable cause) {
        invoke(cause);
    }
}
