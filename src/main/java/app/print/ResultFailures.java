package app.print;

public abstract class ResultFailures {
    /**
     * The result of a call that threw exception.
     */
    public static Object create(Throwable exception) {
        return new ErrorResult(exception);
    }
}
