package app.print;

/**
 * The final state of a job that completed with an exception.
 */
public class FailureResult2 {
    public final Throwable cause;

    public FailureResult2(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
